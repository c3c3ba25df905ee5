/*
 * Binds the comparator_list_fragment layout's RecyclerView, ProgressBar, text views, containers
 * and two plain views to typed fields. Both inflate methods create the tree and pass its root to
 * bind, which is also usable on its own for an existing tree. bind resolves ten required children
 * in order and calls the private constructor only if all are found. The first missing one ends
 * binding with a NullPointerException naming it.
 */
package com.veldato.coco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.coco.R;
import com.veldato.coco.views.customViews.CustomTextView;

public final class ComparatorListFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's root must be
     * of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout8;

    /**
     * Looked up by an id from com.veldato.cctbmx.R, as are llLoading and rvDetailList; the
     * remaining fields use the app's R.
     */
    @NonNull
    public final LinearLayout cvDetails;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final LinearLayout llLoading;

    /**
     * The field name is camelCase, but the layout id is progress_loading. The same split holds for
     * tvInfoData and tvNoData, so an id renamed in the layout must be matched in both the id
     * assignment and the lookup in bind.
     */
    @NonNull
    public final ProgressBar progressLoading;

    @NonNull
    public final RecyclerView rvDetailList;

    @NonNull
    public final CustomTextView tvInfoData;

    @NonNull
    public final CustomTextView tvNoData;

    @NonNull
    public final View view5;

    @NonNull
    public final View view6;

    /**
     * Private, so the only way to get an instance is bind, which has checked each view for null
     * first.
     */
    private ComparatorListFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout8, @NonNull LinearLayout cvDetails,
            @NonNull LinearLayout linearLayout3, @NonNull LinearLayout llLoading,
            @NonNull ProgressBar progressLoading, @NonNull RecyclerView rvDetailList,
            @NonNull CustomTextView tvInfoData, @NonNull CustomTextView tvNoData,
            @NonNull View view5, @NonNull View view6) {
        this.rootView = rootView;
        this.constraintLayout8 = constraintLayout8;
        this.cvDetails = cvDetails;
        this.linearLayout3 = linearLayout3;
        this.llLoading = llLoading;
        this.progressLoading = progressLoading;
        this.rvDetailList = rvDetailList;
        this.tvInfoData = tvInfoData;
        this.tvNoData = tvNoData;
        this.view5 = view5;
        this.view6 = view6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root comes back detached and its XML layout attributes are
     * not applied.
     */
    @NonNull
    public static ComparatorListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent lets the inflater build the root's layout parameters. The root is added by addView
     * only when attachToParent is true, and parent must then be non-null.
     */
    @NonNull
    public static ComparatorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.comparator_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows attaching, so if a view is missing the exception is thrown with the root
        // already in parent.
        return bind(root);
    }

    /**
     * Example: if llLoading is missing, id holds com.veldato.cctbmx.R.id.llLoading when the block
     * is left. The three lookups before it have succeeded, and the six after it are skipped.
     */
    @NonNull
    public static ComparatorListFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Each break jumps past the return to the lines after this block, so those lines run only
        // for a missing view.
        missingId: {
            id = R.id.constraintLayout8;
            ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, R.id.constraintLayout8);
            if (constraintLayout8 == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.cvDetails;
            LinearLayout cvDetails = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.cvDetails);
            if (cvDetails == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.llLoading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.llLoading);
            if (llLoading == null) {
                break missingId;
            }

            id = R.id.progress_loading;
            ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, R.id.progress_loading);
            if (progressLoading == null) {
                break missingId;
            }

            id = com.veldato.cctbmx.R.id.rvDetailList;
            RecyclerView rvDetailList = ViewBindings.findChildViewById(rootView, com.veldato.cctbmx.R.id.rvDetailList);
            if (rvDetailList == null) {
                break missingId;
            }

            id = R.id.tv_info_data;
            CustomTextView tvInfoData = ViewBindings.findChildViewById(rootView, R.id.tv_info_data);
            if (tvInfoData == null) {
                break missingId;
            }

            id = R.id.tv_no_data;
            CustomTextView tvNoData = ViewBindings.findChildViewById(rootView, R.id.tv_no_data);
            if (tvNoData == null) {
                break missingId;
            }

            id = R.id.view5;
            View view5 = ViewBindings.findChildViewById(rootView, R.id.view5);
            if (view5 == null) {
                break missingId;
            }

            id = R.id.view6;
            View view6 = ViewBindings.findChildViewById(rootView, R.id.view6);
            if (view6 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new ComparatorListFragmentBinding((ConstraintLayout) rootView, constraintLayout8,
                    cvDetails, linearLayout3, llLoading, progressLoading, rvDetailList, tvInfoData,
                    tvNoData, view5, view6);
        }
        // Maps the recorded int id to its package:type/entry name, for example ending in
        // id/llLoading, for the message. It throws Resources.NotFoundException if the id has no
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
