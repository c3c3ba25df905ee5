/*
 * Wraps the consumption details layout in an object holding a direct, typed reference to each of
 * its twelve named child views plus the LinearLayout root. Both inflate overloads end in bind,
 * which resolves every view by id once, in a fixed order, and passes them all to the private
 * constructor. If any id is absent from the tree, bind throws before an instance exists, so a
 * returned binding never holds a null field. The fields are final, so the references stay tied to
 * the tree that was bound.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ActivityConsumptionsDetailsBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout rather
     * than plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FloatingActionButton fabAction;

    @NonNull
    public final ImageView ivTypeSelectorLeft;

    @NonNull
    public final ImageView ivTypeSelectorRight;

    @NonNull
    public final LinearLayout llSummaryTypeSelector;

    @NonNull
    public final LinearLayout llViewpagerContent;

    @NonNull
    public final TabLayout tabConsumption;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CustomTextView tvSummaryTypeSelected;

    @NonNull
    public final CustomTextView tvToolbarSubtitle;

    @NonNull
    public final CustomTextView tvToolbarTitle;

    @NonNull
    public final ViewPager vpConsumption;

    /**
     * Only bind calls this constructor, and only after every lookup has returned a non-null view,
     * so each argument is already checked.
     */
    private ActivityConsumptionsDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FloatingActionButton fabAction,
            @NonNull ImageView ivTypeSelectorLeft, @NonNull ImageView ivTypeSelectorRight,
            @NonNull LinearLayout llSummaryTypeSelector, @NonNull LinearLayout llViewpagerContent,
            @NonNull TabLayout tabConsumption, @NonNull Toolbar toolbar,
            @NonNull CustomTextView tvSummaryTypeSelected,
            @NonNull CustomTextView tvToolbarSubtitle, @NonNull CustomTextView tvToolbarTitle,
            @NonNull ViewPager vpConsumption) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.fabAction = fabAction;
        this.ivTypeSelectorLeft = ivTypeSelectorLeft;
        this.ivTypeSelectorRight = ivTypeSelectorRight;
        this.llSummaryTypeSelector = llSummaryTypeSelector;
        this.llViewpagerContent = llViewpagerContent;
        this.tabConsumption = tabConsumption;
        this.toolbar = toolbar;
        this.tvSummaryTypeSelected = tvSummaryTypeSelected;
        this.tvToolbarSubtitle = tvToolbarSubtitle;
        this.tvToolbarTitle = tvToolbarTitle;
        this.vpConsumption = vpConsumption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same view that was passed to bind, not a fresh lookup.
        return rootView;
    }

    @NonNull
    public static ActivityConsumptionsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to resolve the root's layout attributes
        // against, and the returned view is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConsumptionsDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done by hand below, never by the inflater, so the view is added at most
        // once. Passing attachToParent as true requires a non-null parent, since addView is called
        // on it.
        View root = inflater.inflate(R.layout.activity_consumptions_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws with the root already added to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static ActivityConsumptionsDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out of this labeled block with id still holding the id that
        // failed, and only a full pass through all twelve lookups reaches the return. For example,
        // if tab_consumption is absent, the first six lookups succeed, id is left at
        // R.id.tab_consumption, and the five later ids are never checked.
        missingId: {
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.fab_action;
            FloatingActionButton fabAction = rootView.findViewById(id);
            if (fabAction == null) {
                break missingId;
            }

            id = R.id.iv_type_selector_left;
            ImageView ivTypeSelectorLeft = rootView.findViewById(id);
            if (ivTypeSelectorLeft == null) {
                break missingId;
            }

            id = R.id.iv_type_selector_right;
            ImageView ivTypeSelectorRight = rootView.findViewById(id);
            if (ivTypeSelectorRight == null) {
                break missingId;
            }

            id = R.id.ll_summary_type_selector;
            LinearLayout llSummaryTypeSelector = rootView.findViewById(id);
            if (llSummaryTypeSelector == null) {
                break missingId;
            }

            id = R.id.ll_viewpager_content;
            LinearLayout llViewpagerContent = rootView.findViewById(id);
            if (llViewpagerContent == null) {
                break missingId;
            }

            id = R.id.tab_consumption;
            TabLayout tabConsumption = rootView.findViewById(id);
            if (tabConsumption == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_summary_type_selected;
            CustomTextView tvSummaryTypeSelected = rootView.findViewById(id);
            if (tvSummaryTypeSelected == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_subtitle;
            CustomTextView tvToolbarSubtitle = rootView.findViewById(id);
            if (tvToolbarSubtitle == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            CustomTextView tvToolbarTitle = rootView.findViewById(id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            id = R.id.vp_consumption;
            ViewPager vpConsumption = rootView.findViewById(id);
            if (vpConsumption == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout; a root of another type
            // throws ClassCastException here even when every child view was found.
            return new ActivityConsumptionsDetailsBinding((LinearLayout) rootView, appBarLayout,
                    fabAction, ivTypeSelectorLeft, ivTypeSelectorRight, llSummaryTypeSelector,
                    llViewpagerContent, tabConsumption, toolbar, tvSummaryTypeSelected,
                    tvToolbarSubtitle, tvToolbarTitle, vpConsumption);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/entry name, one ending in id/tab_consumption in the example above, for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
