/*
 * Each page reads its position from the arguments bundle that newInstance sets, so the position
 * survives the fragment being recreated by the system. onCreateView then picks the image source
 * from that position alone.
 */
package com.norlavik.skineditorforminecraftpe.fragments;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norlavik.skineditorforminecraftpe.R;
import com.norlavik.skineditorforminecraftpe.databinding.ItemsBackgroundBinding;
import com.norlavik.skineditorforminecraftpe.utils.BitmapFromAssets;
import com.norlavik.skineditorforminecraftpe.utils.SaveFileInToDisk;

/**
 * One page of ChooseBackground's pager: 0 shows the current editor background, 1..6 the stock
 * backgrounds (4 from R.drawable.back4, the others from assets "Images/backN.jpg") and 7 the tile
 * that picks a picture of the user's own. The image is tagged "tb" + position, which
 * ChooseBackground looks up.
 */
public class PageFragment extends Fragment {

    private static final String ARGUMENT_PAGE_NUMBER = "arg_page_number";

    /**
     * Set in onCreate from the arguments; it is the only state the page keeps.
     */
    private int pageNumber;

    public static PageFragment newInstance(int page) {
        PageFragment pageFragment = new PageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(ARGUMENT_PAGE_NUMBER, page);
        pageFragment.setArguments(arguments);
        return pageFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for pages built through newInstance.
        pageNumber = getArguments().getInt(ARGUMENT_PAGE_NUMBER);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ItemsBackgroundBinding binding = ItemsBackgroundBinding.inflate(inflater, container, false);
        // The tag is set for every position, including the picker tile 7.
        binding.backPager.setTag("tb" + pageNumber);

        if (pageNumber == 0) {
            // Page 0 stays empty when getPatch returns null. If the file cannot be decoded,
            // decodeFile's null result also leaves the image cleared.
            String current = SaveFileInToDisk.getPatch(requireContext());
            if (current != null) {
                binding.backPager.setImageBitmap(BitmapFactory.decodeFile(current));
            }
        } else if (pageNumber == 4) {
            binding.backPager.setImageResource(R.drawable.back4);
        } else if (pageNumber == 7) {
            binding.backPager.setImageResource(R.drawable.get_image);
        } else {
            // Covers positions 1, 2, 3, 5 and 6; for example, page 3 loads "Images/back3.jpg".
            binding.backPager.setImageBitmap(BitmapFromAssets.getAssetImage(requireContext(), "Images/back" + pageNumber + ".jpg"));
        }
        return binding.getRoot();
    }
}
