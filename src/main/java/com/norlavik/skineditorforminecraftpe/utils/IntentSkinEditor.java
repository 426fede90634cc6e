/*
 * When the current Activity was started with from_other_app_intent set, it finishes any running
 * editor and opens a new one with the supplied base64 skin. The current Activity then closes
 * itself. The context must be an Activity because of the casts. The skin is decoded only to choose
 * its type; type_of_skins is false for a classic skin and true otherwise.
 */
package com.norlavik.skineditorforminecraftpe.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.norlavik.skineditorforminecraftpe.activities.SkinEditorNew;
import com.norlavik.skineditorforminecraftpe.minecraftskinrender.SkinRender;

public class IntentSkinEditor {

    public static void startEditor(Context context){
        Intent intent  = ((Activity)context).getIntent();

        if(intent.getBooleanExtra("from_other_app_intent", false)){

            if(SkinEditorNew.runningEditor != null){
                SkinEditorNew.runningEditor.finish();
            }

            Bitmap bp = Base64Util.decodeBase64WithoutSubString(intent.getStringExtra("from_other_b64"));

            Intent i = new Intent(context, SkinEditorNew.class);
            i.putExtra("base64_skin", intent.getStringExtra("from_other_b64"));

            if(SkinRender.isSteveSkin(bp)){
                i.putExtra("type_of_skins", false);
            }else{
                i.putExtra("type_of_skins", true);
            }

            context.startActivity(i);

            ((Activity)context).finish();
        }
    }




}
