/*
 * Fills one page of sticker choices: the fragment's position picks one of nine asset folders,
 * whose file names are loaded into a stickerItemsAdapter shown in a grid. The position is stored
 * in the arguments bundle so that onCreate can restore it after the system re-creates the
 * fragment. onAttach keeps the host as an EditActivity; init makes that host's viewPager visible
 * and, on a grid tap, sends the chosen asset path to the host's AddClipArt as clip art built by
 * JSONResponse.getDefaultClipArt.
 */
package com.elrorix.photo.editor.effect.makeup.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.elrorix.photo.editor.effect.makeup.R;
import com.elrorix.photo.editor.effect.makeup.activity.EditActivity;
import com.elrorix.photo.editor.effect.makeup.adapter.stickerItemsAdapter;
import com.elrorix.photo.editor.effect.makeup.utils.JSONResponse;

import java.io.IOException;
import java.util.Arrays;

public class StickersFragment extends Fragment {
    View view;
    stickerItemsAdapter stickerAdapter;
    GridView hl_stickers;
    private EditActivity mInstance;
    String[] stickers_1;
    String[] stickers_2;
    String[] stickers_3;
    String[] stickers_4;
    String[] stickers_5;
    String[] stickers_6;
    String[] stickers_7;
    String[] stickers_8;
    String[] stickers_9;
    /**
     * Category index for this page, 0 to 8, which getStickersItems maps to an asset folder.
     */
    int position;

    /**
     * The position is also kept in the arguments, which onCreate reads back when the system
     * re-creates the fragment through the empty constructor.
     */
    public StickersFragment(int position) {
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        setArguments(arguments);
    }

    public StickersFragment() {
        // Required empty public constructor.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the argument back here keeps the category right when the system re-creates the
        // fragment through the empty constructor.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An IOException while listing assets is only printed; the inflated view is still
        // returned, but the grid never gets its adapter, because setAdapter comes after the
        // listing.
        view = inflater.inflate(R.layout.fragment_stickers, container, false);
        try {
            init();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must be an EditActivity, since any other host fails this cast; init later uses
        // its viewPager and AddClipArt.
        mInstance = (EditActivity) getActivity();
    }
    private void init() throws IOException {

        hl_stickers = view.findViewById(R.id.hl_stickers);

        // Starts empty; getStickersItems fills it and attaches it to the grid.
        stickerAdapter = new stickerItemsAdapter(getActivity());

        getStickersItems(position);


        // Each page that builds its view makes sure the host's pager is visible.
        mInstance.viewPager.setVisibility(View.VISIBLE);


        hl_stickers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {

                if (stickerAdapter != null) {
                    mInstance.AddClipArt(JSONResponse.getDefaultClipArt("assets://" + stickerAdapter.getPath() + "/" + stickerAdapter.getList().get(position)));
                } else {
                    Toast.makeText(getActivity(), "Wait for stickers loading...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void getStickersItems(int position) throws IOException {
        // Positions 0 to 8 select the folders named by sticker_1 to sticker_9; for example,
        // position 2 lists the folder named by R.string.sticker_3, stores that name as the adapter
        // path and loads its file names. No list is set for any other value.
        switch (position) {

            case 0:
                stickers_1 = getActivity().getAssets().list(getString(R.string.sticker_1));
                stickerAdapter.setpath(getString(R.string.sticker_1));
                stickerAdapter.addList(Arrays.asList(stickers_1));
                break;

            case 1:
                stickers_2 = getActivity().getAssets().list(getString(R.string.sticker_2));
                stickerAdapter.setpath(getString(R.string.sticker_2));
                stickerAdapter.addList(Arrays.asList(stickers_2));
                break;

            case 2:
                stickers_3 = getActivity().getAssets().list(getString(R.string.sticker_3));
                stickerAdapter.setpath(getString(R.string.sticker_3));
                stickerAdapter.addList(Arrays.asList(stickers_3));
                break;

            case 3:
                stickers_4 = getActivity().getAssets().list(getString(R.string.sticker_4));
                stickerAdapter.setpath(getString(R.string.sticker_4));
                stickerAdapter.addList(Arrays.asList(stickers_4));
                break;

            case 4:
                stickers_5 = getActivity().getAssets().list(getString(R.string.sticker_5));
                stickerAdapter.setpath(getString(R.string.sticker_5));
                stickerAdapter.addList(Arrays.asList(stickers_5));
                break;

            case 5:
                stickers_6 = getActivity().getAssets().list(getString(R.string.sticker_6));
                stickerAdapter.setpath(getString(R.string.sticker_6));
                stickerAdapter.addList(Arrays.asList(stickers_6));
                break;

            case 6:
                stickers_7 = getActivity().getAssets().list(getString(R.string.sticker_7));
                stickerAdapter.setpath(getString(R.string.sticker_7));
                stickerAdapter.addList(Arrays.asList(stickers_7));
                break;

            case 7:
                stickers_8 = getActivity().getAssets().list(getString(R.string.sticker_8));
                stickerAdapter.setpath(getString(R.string.sticker_8));
                stickerAdapter.addList(Arrays.asList(stickers_8));
                break;

            case 8:
                stickers_9 = getActivity().getAssets().list(getString(R.string.sticker_9));
                stickerAdapter.setpath(getString(R.string.sticker_9));
                stickerAdapter.addList(Arrays.asList(stickers_9));
                break;
        }
        // Attached only after the list is set, so the grid's first getCount already sees the
        // loaded names.
        hl_stickers.setAdapter(stickerAdapter);
    }
}
