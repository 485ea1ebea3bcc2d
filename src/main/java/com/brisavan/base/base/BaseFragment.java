package com.brisavan.base.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brisavan.base.dashboard.main.MainDashboardActivity;

import butterknife.Unbinder;

/**
 * Base of the dashboard's tab fragments. Subclasses inflate rootView, bind it into unbinder and
 * reach the dashboard (header, counters, navigation) through activity.
 */
public class BaseFragment extends Fragment {

    protected MainDashboardActivity activity;
    protected View rootView;
    protected Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (MainDashboardActivity) context;
    }

    /**
     * Unbound when the fragment itself goes, not with its view: a tab under the top is detached
     * and keeps its bindings until it is shown again (onCreateView binds anew), so answers that
     * arrive meanwhile still find its views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
