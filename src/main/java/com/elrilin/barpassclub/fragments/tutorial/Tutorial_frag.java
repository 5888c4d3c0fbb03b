/*
 * A fragment that shows one tutorial screen, chosen by the `page` field. Before the fragment's
 * view is created, a caller sets `page` through setPage. onCreateView then inflates a single
 * shared layout and binds its views through ButterKnife, which uses Tutorial_frag_ViewBinding to
 * fill the view fields. A switch then fills in the screen's content. Pages 0 to 3 each set a
 * title, a subtitle and a background image, and make four views visible. Page 4 shows only the
 * placeholder image. Any other value leaves the layout exactly as inflated.
 */
package com.elrilin.barpassclub.fragments.tutorial;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrilin.barpassclub.R;

public class Tutorial_frag extends Fragment {


    public Tutorial_frag() {
        // Required empty public constructor
    }
    /**
     * Read only inside onCreateView, so a change made after the view exists does not update the
     * screen until the view is created again. The default 0 selects the first page.
     */
    int page = 0;

    // Bound by Tutorial_frag_ViewBinding
    ImageView img_tutorial;
    TextView tvTtutorial;
    TextView tvSubtitle;
    ImageView bgIcon;
    ImageView bgDegrade;
    ConstraintLayout constraintLayout;
    /**
     * Holds the binding that ButterKnife.bind returns. Calling its unbind sets the view fields
     * back to null, and a second call throws.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_frag_1, container, false);
        // Binding has to happen before the switch, because the view fields stay null until this
        // call fills them. If the layout lacks any required id, ButterKnife throws here.
        unbinder = ButterKnife.bind(this, view);

        // Each page picks its own resources by index. For example, page 2 uses titulo1Tutorial3,
        // subtituloTutorial3 and imgtutorial3, as shown below.
        switch (page){
            case 0:
                tvTtutorial.setText(R.string.titulo1Tutorial);
                tvSubtitle.setText(R.string.subtituloTutorial);
                bgIcon.setImageResource(R.drawable.imgtutorial1);
                //setup visibility
                tvTtutorial.setVisibility(View.VISIBLE);
                tvSubtitle.setVisibility(View.VISIBLE);
                bgIcon.setVisibility(View.VISIBLE);
                bgDegrade.setVisibility(View.VISIBLE);
                break;
            case 1:
                tvTtutorial.setText(R.string.titulo1Tutorial2);
                tvSubtitle.setText(R.string.subtituloTutorial2);
                bgIcon.setImageResource(R.drawable.imgtutorial2);
                //setup visibility
                tvTtutorial.setVisibility(View.VISIBLE);
                tvSubtitle.setVisibility(View.VISIBLE);
                bgIcon.setVisibility(View.VISIBLE);
                bgDegrade.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTtutorial.setText(R.string.titulo1Tutorial3);
                tvSubtitle.setText(R.string.subtituloTutorial3);
                bgIcon.setImageResource(R.drawable.imgtutorial3);
                //setup visibility
                tvTtutorial.setVisibility(View.VISIBLE);
                tvSubtitle.setVisibility(View.VISIBLE);
                bgIcon.setVisibility(View.VISIBLE);
                bgDegrade.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvTtutorial.setText(R.string.titulo1Tutorial4);
                tvSubtitle.setText(R.string.subtituloTutorial4);
                bgIcon.setImageResource(R.drawable.imgtutorial4);
                //setup visibility
                tvTtutorial.setVisibility(View.VISIBLE);
                tvSubtitle.setVisibility(View.VISIBLE);
                bgIcon.setVisibility(View.VISIBLE);
                bgDegrade.setVisibility(View.VISIBLE);
                break;
            // This branch touches only img_tutorial, so the title, subtitle and background views
            // keep whatever visibility the layout gives them.
            case 4:
                img_tutorial.setImageResource(R.drawable.ic_bar_placeholder);
                img_tutorial.setVisibility(View.VISIBLE);
                break;
        }
        return view;
    }

    /**
     * Must be called before the fragment creates its view for the chosen page to show. The code
     * accepts any int, and only values 0 to 4 change the layout.
     */
    public void setPage(int page){
        this.page = page;
    }
}
