/*
 * Wraps the content view that a subclass supplies in a new PullToRefreshLayout and chooses the
 * view and delegate class that the pull-to-refresh builder receives. onCreateView builds the
 * content, picks the refreshable view by its type or by searching its descendants, adds the
 * content to the layout and returns the layout instead of the content. A header transformer is
 * applied only if it is set before onCreateView runs. The refresh and header methods read the
 * layout field, so onCreateView must run first.
 */
package com.lordarex.libmars.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lordarex.libmars.R;
import com.lordarex.libmars.widget.ScrollViewDelegate;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarcompat.PullToRefreshLayout;

public abstract class PullToRefreshFragment extends Fragment
        implements uk.co.senab.actionbarpulltorefresh.library.a.b_2 {

    private PullToRefreshLayout pullToRefreshLayout = null;
    private uk.co.senab.actionbarpulltorefresh.library.g headerTransformer = null;

    public void setHeaderTransformer(uk.co.senab.actionbarpulltorefresh.library.g headerTransformer) {
        this.headerTransformer = headerTransformer;
    }

    public abstract View createContentView(LayoutInflater inflater,
                                           ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View contentView = createContentView(inflater, container, savedInstanceState);

        final Context context = inflater.getContext();
        pullToRefreshLayout = new PullToRefreshLayout(context);
        // The builder is created from the host activity and given this fragment, which has the b_2
        // type that the class implements.
        uk.co.senab.actionbarpulltorefresh.library.a_2.a_3 builder =
                uk.co.senab.actionbarpulltorefresh.library.a_2.a(getActivity()).a(this);
        if (headerTransformer != null) {
            builder.a(headerTransformer);
        }

        uk.co.senab.actionbarpulltorefresh.library.c.c_2 delegate = null;
        View refreshableView = null;
        // A list, web view or scroll view at the root is itself the refreshable view, and each of
        // these three cases gets its own delegate class.
        if (contentView instanceof AbsListView) {
            refreshableView = contentView;
            delegate = new uk.co.senab.actionbarpulltorefresh.library.c.a_2();
        } else if (contentView instanceof WebView) {
            refreshableView = contentView;
            delegate = new uk.co.senab.actionbarpulltorefresh.library.c.d_2();
        } else if (contentView instanceof ScrollView) {
            refreshableView = contentView;
            delegate = new uk.co.senab.actionbarpulltorefresh.library.c.b_2();
        } else {
            // Any other root is searched for an AbsListView before a ScrollView, so a layout that
            // holds both uses the list. A ScrollView found this way gets the local
            // ScrollViewDelegate. When neither is found, the root is used with the same delegate
            // class as a root ScrollView.
            AbsListView listView = findAbsListView(contentView);
            if (listView != null) {
                refreshableView = listView;
                delegate = new uk.co.senab.actionbarpulltorefresh.library.c.a_2();
            } else {
                ScrollView scrollView = findScrollView(contentView);
                if (scrollView != null) {
                    refreshableView = scrollView;
                    delegate = new ScrollViewDelegate(scrollView);
                } else {
                    refreshableView = contentView;
                    delegate = new uk.co.senab.actionbarpulltorefresh.library.c.b_2();
                }
            }
        }

        pullToRefreshLayout.addView(contentView);
        // The delegate is registered under the class of the root content, even when the
        // refreshable view is a descendant.
        builder.a(new View[]{refreshableView}).a(contentView.getClass(), delegate);

        builder.a(pullToRefreshLayout);
        return pullToRefreshLayout;
    }

    /**
     * Depth-first, pre-order search that returns the first ScrollView it finds; a view that is not
     * a group ends its branch with null.
     */
    private ScrollView findScrollView(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        } else if (view instanceof ScrollView) {
            return (ScrollView) view;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        final int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            ScrollView viewIterator = findScrollView(viewGroup.getChildAt(i));
            if (viewIterator != null) {
                return viewIterator;
            }
        }

        return null;
    }

    /**
     * Same search for the first AbsListView. For example, in a LinearLayout whose second child is
     * a ListView, the first child's subtree is checked fully before that ListView is returned.
     */
    private AbsListView findAbsListView(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        } else if (view instanceof AbsListView) {
            return (AbsListView) view;
        }

        ViewGroup viewGroup = (ViewGroup) view;
        final int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            AbsListView viewIterator = findAbsListView(viewGroup.getChildAt(i));
            if (viewIterator != null) {
                return viewIterator;
            }
        }

        return null;
    }

    public void completeRefresh() {
        if (pullToRefreshLayout.a()) {
            pullToRefreshLayout.b();
        }
    }

    /**
     * The layout's header transformer is cast to c_2, so the transformer in use must have that
     * type or the cast fails.
     */
    public void setHeaderColor(int color) {
        uk.co.senab.actionbarpulltorefresh.library.c_2 ptrHeaderTransformer =
                (uk.co.senab.actionbarpulltorefresh.library.c_2) pullToRefreshLayout
                .getHeaderTransformer();
        ptrHeaderTransformer.a(color);
    }

    public void setHeaderColorResource(int colorResId) {
        setHeaderColor(getResources().getColor(colorResId));
    }

    /**
     * If the view returned by h() has no R.id.ptr_text child, the text color stays as it was.
     */
    public void setHeaderTextColorResource(int colorResId) {
        uk.co.senab.actionbarpulltorefresh.library.c_2 ptrHeaderTransformer =
                (uk.co.senab.actionbarpulltorefresh.library.c_2) pullToRefreshLayout
                .getHeaderTransformer();
        TextView textView = (TextView) ptrHeaderTransformer.h().findViewById(R.id.ptr_text);
        if (textView != null) {
            textView.setTextColor(getResources().getColor(colorResId));
        }
    }
}
