/*
 * Fragment whose factory returns a plain new instance and whose view creation defers entirely to
 * Fragment's default, so it supplies no layout of its own.
 */
package com.tellazo.whatsup.redwhatsup.salesdetails.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class QuarterlySalesFragment extends Fragment {

    public static QuarterlySalesFragment newInstance(int mYear) {
        return new QuarterlySalesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
