/*
 * Common superclass for the app's fragments; it adds nothing to Fragment itself.
 */
package com.alteto.android.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
