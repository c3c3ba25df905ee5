/*
 * Wraps the exclude-app-list layout in an object holding typed references to nine named child
 * views and its RelativeLayout root. Both inflate overloads end in bind, which looks up each id
 * once in a fixed order and hands the results to the private constructor. A missing id makes bind
 * throw instead of returning, so a returned binding never holds a null field. The lookups match
 * the export registers binding except for the extra fab_exclude_app_save view and the layout
 * resource inflated.
 */
package com.veldato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.veldato.R;
import com.veldato.views.customviews.CustomTextView;

public final class ActivityExcludeAppListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView cvDetails;

    @NonNull
    public final FloatingActionButton fabExcludeAppSave;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final RecyclerView rvAppList;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CustomTextView tvInfoData;

    @NonNull
    public final CustomTextView tvNoData;

    @NonNull
    public final CustomTextView tvToolbarTitle;

    /**
     * Called only from bind, once all nine lookups have returned non-null views.
     */
    private ActivityExcludeAppListBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView cvDetails, @NonNull FloatingActionButton fabExcludeAppSave,
            @NonNull LinearLayout llLoading, @NonNull ProgressBar progressLoading,
            @NonNull RecyclerView rvAppList, @NonNull Toolbar toolbar,
            @NonNull CustomTextView tvInfoData, @NonNull CustomTextView tvNoData,
            @NonNull CustomTextView tvToolbarTitle) {
        this.rootView = rootView;
        this.cvDetails = cvDetails;
        this.fabExcludeAppSave = fabExcludeAppSave;
        this.llLoading = llLoading;
        this.progressLoading = progressLoading;
        this.rvAppList = rvAppList;
        this.toolbar = toolbar;
        this.tvInfoData = tvInfoData;
        this.tvNoData = tvNoData;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Typed as RelativeLayout, matching the cast made in bind; it is the view bind received,
        // not a new lookup.
        return rootView;
    }

    @NonNull
    public static ActivityExcludeAppListBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout attributes are not resolved against any container
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExcludeAppListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself, so the addView below is the only attach.
        // When attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.activity_exclude_app_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExcludeAppListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // If fab_exclude_app_save is missing, cv_details is found first, then id becomes
        // R.id.fab_exclude_app_save and the break leaves it there for the message; the remaining
        // seven ids are never checked.
        missingId: {
            id = R.id.cv_details;
            CardView cvDetails = rootView.findViewById(id);
            if (cvDetails == null) {
                break missingId;
            }

            id = R.id.fab_exclude_app_save;
            FloatingActionButton fabExcludeAppSave = rootView.findViewById(id);
            if (fabExcludeAppSave == null) {
                break missingId;
            }

            id = R.id.ll_loading;
            LinearLayout llLoading = rootView.findViewById(id);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ProgressBar progressLoading = rootView.findViewById(id);
            if (progressLoading == null) {
                break missingId;
            }

            id = R.id.rv_app_list;
            RecyclerView rvAppList = rootView.findViewById(id);
            if (rvAppList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_info_data;
            CustomTextView tvInfoData = rootView.findViewById(id);
            if (tvInfoData == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            CustomTextView tvNoData = rootView.findViewById(id);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            CustomTextView tvToolbarTitle = rootView.findViewById(id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's top element is not a RelativeLayout, even
            // when all nine child views were found.
            return new ActivityExcludeAppListBinding((RelativeLayout) rootView, cvDetails,
                    fabExcludeAppSave, llLoading, progressLoading, rvAppList, toolbar, tvInfoData,
                    tvNoData, tvToolbarTitle);
        }
        // Reached only through a break; the numeric id is turned into its package:type/entry
        // resource name so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
