/*
 * Supplies the four pages of a fragment pager: HomeFragment, FavoritosFragment, BarPassFragment
 * and ProcurarFragment at positions 0 to 3. getItem also appends each page fragment it creates to
 * the fragments list, which getFragments exposes.
 */
package com.elrilin.barpassclub.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrilin.barpassclub.fragments.BarPassFragment;
import com.elrilin.barpassclub.fragments.FavoritosFragment;
import com.elrilin.barpassclub.fragments.HomeFragment;
import com.elrilin.barpassclub.fragments.ProcurarFragment;

import java.util.ArrayList;

public class CoreAdapter extends FragmentPagerAdapter {
    private Activity activity;

    private String myId;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    public CoreAdapter(FragmentManager fm, Activity activity, String myId) {
        super(fm);
        this.activity = activity;
        this.myId = myId;
    }

    @Override
    public int getCount() {
        // The page count is fixed, so getItem must handle every position below it.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Only the home page receives myId.
                HomeFragment homeFragment = HomeFragment.newInstance(myId);
                // The list grows in the order getItem is called rather than by position, so index
                // 0 need not hold the home page.
                fragments.add(homeFragment);
                return homeFragment;
            case 1:
                FavoritosFragment favoritosFragment = FavoritosFragment.newInstance();
                fragments.add(favoritosFragment);
                return favoritosFragment;
            case 2:
                BarPassFragment barPassFragment = BarPassFragment.newInstance();
                fragments.add(barPassFragment);
                return barPassFragment;
            case 3:
                ProcurarFragment procurarFragment = ProcurarFragment.newInstance();
                fragments.add(procurarFragment);
                return procurarFragment;
            default:
                // A position outside 0 to 3 gets an empty Fragment, which is not added to the
                // list.
                return new Fragment();
        }
    }

    public ArrayList<Fragment> getFragments() {
        return fragments;
    }
}
