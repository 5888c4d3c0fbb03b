/*
 * Runs a four-page onboarding pager with a tab indicator and next, back and skip texts. Each page
 * is a Tutorial_frag told its index. The pager's scroll callback copies the selected item into
 * currentPage and calls updateViews. updateViews hides back on the first page, hides skip on any
 * other page and labels next for the last page. Next and back move currentPage by one and then
 * select that page. Next past the last page, or skip at any time, closes the activity.
 */
package com.elrilin.barpassclub.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.adapters.MyViewPageAdapter;
import com.elrilin.barpassclub.fragments.tutorial.Tutorial_frag;

public class TutorialActivity extends BaseActivity {

    @BindView(R.id.tutorialViewsPager)
    ViewPager tutorialViewPager;
    @BindView(R.id.tabLayout)
    TabLayout tutorialTabLayout;
    MyViewPageAdapter myAdapter;
    @BindView(R.id.txt_next_tutorial)
    TextView txt_next;
    @BindView(R.id.txt_back_tutorial)
    TextView txt_back;
    @BindView(R.id.tv_skip_tutorial)
    TextView txt_skip;

    /**
     * Index the next and back buttons step from; onPageScrolled keeps it in step with the pager's
     * selected page.
     */
    private int currentPage;
    private int startPage = 0;
    /**
     * Index of the final page, set in onCreate once all four fragments are in the adapter.
     */
    private int lastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);

        ButterKnife.bind(this);

        MyViewPageAdapter viewPagerAdapter = new MyViewPageAdapter(getSupportFragmentManager());
        // Runs before any page exists: currentPage and lastPage are both still 0, so next shows
        // the last-page label until a scroll callback updates the views.
        updateViews();


        Tutorial_frag tabFragment_0 = new Tutorial_frag();
        tabFragment_0.setPage(0);
        viewPagerAdapter.addFragment(tabFragment_0, " ");

        Tutorial_frag tabFragment_1 = new Tutorial_frag();
        tabFragment_1.setPage(1);
        viewPagerAdapter.addFragment(tabFragment_1, " ");

        Tutorial_frag tabFragment_2 = new Tutorial_frag();
        tabFragment_2.setPage(2);
        viewPagerAdapter.addFragment(tabFragment_2, " ");

        Tutorial_frag tabFragment_3 = new Tutorial_frag();
        tabFragment_3.setPage(3);
        viewPagerAdapter.addFragment(tabFragment_3, " ");

        tutorialViewPager.setAdapter(viewPagerAdapter);
        tutorialTabLayout.setupWithViewPager(tutorialViewPager);

        // Derived from the adapter count so it follows the pages added above: four fragments give
        // 4 - 1 = 3.
        lastPage = tutorialViewPager.getAdapter().getCount() - 1;

        tutorialViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // getCurrentItem is the selected page, while position is the leftmost visible page
                // during a swipe, so reading the item keeps currentPage on the selection.
                currentPage = tutorialViewPager.getCurrentItem();
                updateViews();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });

        txt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: on page 3 currentPage becomes 4, one past the last index, and the check
                // below finishes the activity.
                currentPage++;
                tutorialViewPager.setCurrentItem(currentPage);

                // past the last of the four pages
                if (currentPage == 4)
                    finish();
            }
        });

        txt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back is invisible on the first page, so it can only be tapped when currentPage
                // is at least 1.
                currentPage--;
                tutorialViewPager.setCurrentItem(currentPage);
            }
        });

        txt_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if(Build.VERSION.SDK_INT >= 21){
            Window window = this.getWindow();
            window.setStatusBarColor(this.getResources().getColor(R.color.textOrange));
        }
    }

    /**
     * Back visibility reads the pager's current item, while the next label and skip read
     * currentPage; the two agree once onPageScrolled has run.
     */
    private void updateViews() {
        if (tutorialViewPager.getCurrentItem() == startPage) {
            txt_back.setVisibility(View.INVISIBLE);
        } else {
            txt_back.setVisibility(View.VISIBLE);
        }
        if (currentPage == lastPage) {
            txt_next.setText("COMEÇAR");
        } else {
            txt_next.setText("PRÓXIMO");
        }
        if (currentPage != startPage) {
            txt_skip.setVisibility(View.INVISIBLE);
        } else {
            txt_skip.setVisibility(View.VISIBLE);
        }
    }
}
