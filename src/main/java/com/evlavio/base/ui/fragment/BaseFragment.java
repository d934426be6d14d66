package com.evlavio.base.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * The base of the library's fragments.
 */
public class BaseFragment extends Fragment {
}
