/*
 * Base fragment that inflates getLayoutId into a root view it keeps and hands that view to
 * initViews. After the view is created it calls initListeners, then initData. The context field is
 * set when the fragment attaches.
 */
package app.lock.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import app.lock.pp.R;

public abstract class BaseFragment extends Fragment {
    private View rootView;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initListeners();
        initData();
    }

    protected abstract void initViews(View rootView);

    protected void initData() {

    }

    protected abstract int getLayoutId();

    protected void initListeners() {

    }

    /**
     * Only valid after onCreateView has set rootView; returns null when the layout has no
     * R.id.recycler_view.
     */
    public final View getRecyclerView() {
        return rootView.findViewById(R.id.recycler_view);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
}
