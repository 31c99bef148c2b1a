/*
 * Lets each tab use the host BaseActivity's helpers. The toast, loading and status-message methods
 * look up getActivity() on every call and forward to it, while the permission and start methods
 * reuse BaseActivity's static checks and newIntent. The lifecycle runs in this order: onAttach,
 * then onCreateView (inflate and bind), then onViewCreated (firstInit, then init), then
 * onDestroyView (unbind). The host's back handling calls onBackKeyPressed only while the fragment
 * is visible.
 */
package com.library.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base tab: inflates getViewId() and binds it; firstInit runs once per fragment, init each time
 * the view is made. The bindings are cleared when the view goes, so bound fields are null then.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set only when the host is a BaseActivity; under any other host it stays null.
     */
    protected BaseActivity mContext;
    private Unbinder mUnbinder;
    /**
     * Kept on the fragment instance, not on its view, so a view rebuilt from the back stack skips
     * firstInit; a new fragment instance starts with false and runs it again.
     */
    private boolean mFirstInitDone;

    protected abstract int getViewId();

    protected abstract void firstInit(Bundle savedInstanceState);

    protected abstract void init(Bundle savedInstanceState);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mContext = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(getViewId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mFirstInitDone) {
            mFirstInitDone = true;
            firstInit(savedInstanceState);
        }
        init(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Set to null after unbinding so a later onDestroyView with no new bind does not unbind
        // twice.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /**
     * The host offers the back key here first; return true to use it up.
     */
    public boolean onBackKeyPressed() {
        return false;
    }

    public void startActivity(Bundle bundle, Class<?> cls) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        startActivity(BaseActivity.newIntent(requireContext(), bundle, cls));
    }

    /**
     * Started from the fragment, so that its own onActivityResult gets the answer.
     */
    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        startActivityForResult(BaseActivity.newIntent(requireContext(), bundle, cls), requestCode);
    }

    /**
     * Finishes the host activity.
     */
    public void finish() {
        // getActivity is null once the fragment is detached, and then nothing finishes.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    // Answers may arrive after the fragment left its activity: then these do nothing.

    public void showToast(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(msg);
        }
    }

    public void showToast(int resId) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showToast(resId);
        }
    }

    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void dismissLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    public void showStatusMsg(int code, String msg, Class loginClass) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showStatusMsg(code, msg, loginClass);
        }
    }

    /**
     * As BaseActivity.requestPermissions, answered to this fragment.
     */
    public void requestPermissions(int code, String what, String... permissions) {
        // Granted permissions are filtered out first; when none are missing, the success callback
        // runs at once without asking the user.
        String[] missing = BaseActivity.missingPermissions(requireContext(), permissions);
        if (missing.length == 0) {
            requestPermissionSuccess(code);
        } else {
            // With a String[] and an int this resolves to Fragment.requestPermissions, not to this
            // overload, so the answer arrives in this fragment's onRequestPermissionsResult.
            requestPermissions(missing, code);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as refused and goes to
        // requestPermissionFailed.
        if (BaseActivity.isAllGranted(grantResults)) {
            requestPermissionSuccess(requestCode);
        } else {
            requestPermissionFailed(requestCode);
        }
    }

    public void requestPermissionSuccess(int code) {
    }

    public void requestPermissionFailed(int code) {
    }
}
