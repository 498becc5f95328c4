/*
 * Supplies a fragment whose whole job is to inflate the fragment_one layout as its view.
 */
package com.brilaro.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brilaro.star.login.R;

public class oneFragment extends Fragment {

    /**
     * Passing false for attachToRoot leaves attaching the view to the fragment manager, which adds
     * it to container itself.
     */
    @Override
    public View onCreateView(
            final LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(
                 R.layout.fragment_one, container, false);
    }}
