/*
 * Shows a single page with a fixed drawable in an image view, inflated from frag_destaque. Its
 * views are bound with ButterKnife during onCreateView, and setPage only records an index that a
 * caller supplies.
 */
package com.elrilin.barpassclub.fragments.destaque;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.barpassclub.R;

public class Destaque_frag extends Fragment {

    /**
     * Holds the index that setPage last stored, and 0 until then.
     */
    int page = 0;

    Unbinder unbinder;
    @BindView(R.id.iv_tutorial_img)
    ImageView img_tutorial;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_destaque, container, false);
        // Binding must come before the image is set, because img_tutorial stays null until
        // ButterKnife fills it from this inflated view.
        unbinder = ButterKnife.bind(this, v);

        img_tutorial.setImageResource(
                R.drawable.img_0000000008_05_gd
        );


        return v;
    }

    /**
     * Stores the index only; the view does not change in response.
     */
    public void setPage(int page) {
        this.page = page;
    }

}
