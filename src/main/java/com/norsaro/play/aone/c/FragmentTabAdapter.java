/*
 * Serves a fixed list of BaseFragment pages to a pager by position, with optional titles.
 */
package com.norsaro.play.aone.c;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norsaro.play.aone.base.BaseFragment;

import java.util.ArrayList;

public class FragmentTabAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments ) {
        super(fm);
        // The caller's list is kept, not copied, so later changes to it change getCount. A null
        // list becomes an empty one, giving zero pages.
        this.fragments = fragments;
        if(fragments == null){
            this.fragments = new ArrayList<>();
        }
    }
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are used only when there is exactly one per fragment; with any mismatch, or no
        // titles, the superclass title is returned.
        if(titles != null && titles.size() == fragments.size()){
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
