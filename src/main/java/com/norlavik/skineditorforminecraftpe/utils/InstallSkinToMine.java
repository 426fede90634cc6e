/*
 * Saves a skin bitmap as custom.png in the game's minecraftpe folder on external storage, then
 * edits that folder's options.txt so its game_skintypefull entry selects the classic or slim
 * custom skin. The choice comes from SkinRender.isSteveSkin on the same bitmap. An error toast
 * appears if the PNG cannot be opened for writing, options.txt cannot be opened, or no skin-type
 * line is found. Exceptions are printed and not rethrown.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.Toast;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class InstallSkinToMine {



    public static  void Install(Context context, Bitmap bitmap)  {

        File outFile_Dir = null;
        // Nothing here creates this folder, so if it is missing the stream below fails to open and
        // the method toasts an error and returns.
        outFile_Dir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftpe");

        if (outFile_Dir.isDirectory()) {
            if (outFile_Dir.exists()) {
                File f = new File(outFile_Dir, "custom.png");
                // The boolean result of delete is not checked.
                f.delete();
            }
        }

        //Save Skin

        FileOutputStream outStream = null;
        File file = new File(outFile_Dir, "custom.png");

        try {
            outStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if(outStream != null){
           try{
               // PNG is lossless, so the quality argument of 100 does not change the output.
               bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
               outStream.flush();
               outStream.close();
           } catch (IOException e) {
               e.printStackTrace();
           }
        }else{
            // Returning here leaves options.txt untouched.
            Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
            return;
        }

        //Fix skin_type:

        File oldFile = new File(outFile_Dir, "options.txt");
        BufferedReader reader = null;
        // The whole file is held in memory so that one line can be replaced and the rest written
        // back in their original order.
        ArrayList<String> list_options = new ArrayList<>();

        try{
            reader = new BufferedReader(new FileReader(oldFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if(reader != null){
            try{
                String line;
                while ((line = reader.readLine()) != null)
                {
                    list_options.add(line);
                }

                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            int index = -1;
            String new_skin_type = null;
            // Every matching line is visited, so the last match sets the index, but indexOf
            // returns the first equal string, so identical duplicate lines resolve to the first
            // one.
            for(String str : list_options){
                if(str.contains("game_skintypefull:")){
                   index = list_options.indexOf(str);

                    if(SkinRender.isSteveSkin(bitmap)){
                        new_skin_type = "game_skintypefull:Standard_Custom";
                    }else{
                        new_skin_type = "game_skintypefull:Standard_CustomSlim";
                    }

                }
            }

            if(index != -1) {

                // Removing and then adding at the same index keeps the entry in place: a key at
                // index 5 stays at index 5.
                list_options.remove(index);
                list_options.add(index, new_skin_type);

                StringBuilder sb = new StringBuilder();
                for (String str : list_options) {
                    // readLine strips line terminators, so every line, the last included, is
                    // written back ending in a single '\n'.
                    sb.append(str).append('\n');
                }

                try {
                    File new_options_txt = new File(outFile_Dir, "options.txt");
                    new_options_txt.delete();
                    new_options_txt.createNewFile();

                    FileWriter writer = new FileWriter(new_options_txt);
                    writer.append(sb);
                    writer.flush();
                    writer.close();

                    // The success toast appears only after the rewrite completes without an
                    // IOException.
                    Toast.makeText(context, R.string.installed, Toast.LENGTH_SHORT).show();

                }catch (IOException e){
                    e.printStackTrace();
                }

            }else{
                Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
            }

        }else{
            Toast.makeText(context, "Error!", Toast.LENGTH_SHORT).show();
        }



    }






}
