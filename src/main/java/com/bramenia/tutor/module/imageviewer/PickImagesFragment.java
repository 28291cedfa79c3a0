/*
 * Lets the user pick up to maxPickNumber gallery photos and returns their paths to the calling
 * activity. onCreate reads the limits, sizes the grid cells and starts a storage permission check;
 * loadGalleryPhotos runs LoadGalleryPhotosTask, which fills imagePaths and installs the adapter.
 * Each pick or unpick updates pickedPaths, rebinds the grid so every cell sees the new count, and
 * refreshes the bottom bar. Sending puts pickedPaths into a RESULT_OK intent. A denied permission
 * closes the picker, while the never-ask-again dialog can arm pendingRefresh so that onResume asks
 * again.
 */
package com.bramenia.tutor.module.imageviewer;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.vallenix.tutor.base.fragment.stateful.HeadBodyFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.tutor.infra.permission.PermissionHelper;
import com.bramenia.tutor.module.imageviewer.provider.ImageProviders;
import com.bramenia.tutor.module.imageviewer.ui.PickImageItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择本地相册中的图片
 */
public class PickImagesFragment extends HeadBodyFragment {
    private static final String TAG = PickImagesFragment.class.getSimpleName();
    /**
     * The argument keys start with the class's simple name; createBundle writes them and onCreate
     * reads them back.
     */
    private static final String EXTRA_MAX_PICK_NUMBER = TAG + ".extra_max_pick_number";
    private static final String EXTRA_ALLOW_PREVIEW = TAG + ".extra_allow_preview";

    /**
     * The total spacing of five 4dp gaps, subtracted from the screen dimension before onCreate
     * splits what remains into four cells.
     */
    private static final int GRID_GAP_TOTAL = ScreenUtils.dpToPx(4.0F) * 5;
    /**
     * Edge length in px of each square cell; it stays 0 if onCreate runs without an activity.
     */
    private int itemSize;       // grid item 尺寸

    private int maxPickNumber = 9;
    private boolean allowPreview = true;

    /**
     * All gallery paths, written by LoadGalleryPhotosTask off the main thread and read by position
     * in the adapter.
     */
    List<String> imagePaths;

    GridView gridView;
    PickImageAdapter adapter;

    private TextView sendView;
    TextView pickNumView;       // 已经选择的数量
    private Spring scaleSpring;
    /**
     * Paths in the order they were picked, which is the order onSendClicked returns.
     */
    private List<String> pickedPaths;

    /**
     * Set by PendingRefreshCallback and consumed once by onResume.
     */
    boolean pendingRefresh = false;

    /**
     * Static bridges that forward to onImageCheckboxClicked and onImageClicked for callers outside
     * this class.
     */
    static void access$6500(PickImagesFragment fragment, PickImageItemView itemView, String imagePath) {
        fragment.onImageCheckboxClicked(itemView, imagePath);
    }

    static void access$6700(PickImagesFragment fragment, PickImageItemView itemView, String imagePath, int position) {
        fragment.onImageClicked(itemView, imagePath, position);
    }

    public static Bundle createBundle(int maxPickNumber, boolean allowPreview) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_MAX_PICK_NUMBER, maxPickNumber);
        bundle.putBoolean(EXTRA_ALLOW_PREVIEW, allowPreview);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments are missing, the picker allows 9 photos with preview on.
        maxPickNumber = ArgumentHelper.getInt(getArguments(), EXTRA_MAX_PICK_NUMBER, 9);
        allowPreview = ArgumentHelper.getBoolean(getArguments(), EXTRA_ALLOW_PREVIEW, true);
        if (getActivity() != null) {
            // An orientation of 1 or 3 uses the screen height as the basis; any other value,
            // including the default 0, uses the width. For example, on a 1080px-wide screen where
            // 4dp is 12px, the gaps total 60 and each cell is (1080 - 60) / 4 = 255px.
            int orientation = getActivity().getIntent().getIntExtra("orientation", 0);
            if (orientation != 1 && orientation != 3) {
                itemSize = (ScreenUtils.getScreenWidth() - GRID_GAP_TOTAL) / 4;
            } else {
                itemSize = (ScreenUtils.getScreenHeight() - GRID_GAP_TOTAL) / 4;
            }
        }
        initData();
    }

    private void initData() {
        // pickedPaths is created here, before any cell binds. LoadGalleryPhotosTask dismisses the
        // loading dialog opened next.
        pickedPaths = new ArrayList<>();
        showStatusDialog(R.string.tutor_loading);
        loadGalleryPhotosWithPermissionDesc();
    }

    private void loadGalleryPhotosWithPermissionDesc() {
        // ensurePermission may invoke PermissionGrantedCallback, which issues the actual storage
        // request through StoragePermissionHelper.
        PermissionHelper.ensurePermission(
                getContext(),
                PermissionHelper.PermissionType.EXTERNAL_STORAGE_PERMISSION,
                new PermissionGrantedCallback(this)
        );
    }

    /**
     * Using the thread pool executor means the load does not queue behind other AsyncTasks on the
     * default serial executor.
     */
    public void loadGalleryPhotos() {
        new LoadGalleryPhotosTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request result goes to StoragePermissionHelper together with this fragment.
        StoragePermissionHelper.onStoragePermissionResult(this, requestCode, grantResults);
    }

    /**
     * With no storage permission there is nothing to show, so the picker closes.
     */
    public void onExternalStoragePermissionDenied() {
        onCancelRetryPermission();
    }

    public void onExternalStoragePermissionNeverAskAgain() {
        // The first callback closes the picker. The second sets pendingRefresh, so the request is
        // repeated on the next onResume.
        PermissionHelper.showExternalStorageDialog(
                getContext(),
                new RetryPermissionCallback(this),
                new PendingRefreshCallback(this)
        );
    }

    void onCancelRetryPermission() {
        finishWithAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the request, so each time it is set gives exactly one new
        // request.
        if (pendingRefresh) {
            StoragePermissionHelper.requestStoragePermission(this);
            pendingRefresh = false;
        }
    }

    @Override
    protected void setupHead(View head) {
        TitleNavigationFactory.create(this).setTitle("\u6240\u6709\u7167\u7247").setLeftText(R.string.tutor_cancel);
    }

    @Override
    protected int getBodyLayoutId() {
        return R.layout.tutor_fragment_pick_images;
    }

    @Override
    protected void setupBody(View body) {
        super.setupBody(body);
        gridView = (GridView) body.findViewById(R.id.tutor_gallery_grid);
        setupBottomBar(body);
    }

    private void setupBottomBar(View body) {
        pickNumView = (TextView) body.findViewById(R.id.tutor_pick_num);
        sendView = (TextView) body.findViewById(R.id.tutor_send);
        // Stays disabled until refreshBottom sees at least one pick.
        sendView.setEnabled(false);
        sendView.setOnClickListener(new PickImagesClickListener(this));
        scaleSpring = SpringSystem.create().createSpring();
        // A tension of 17 and a friction of 3 shape the count badge's scale animation;
        // ScaleSpringListener receives the spring's updates.
        scaleSpring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(17.0, 3.0));
        scaleSpring.addListener(new ScaleSpringListener(this));
        // With a single pick and no preview, a tap sends at once (see onImageClicked), so the send
        // bar and its divider are hidden.
        if (maxPickNumber == 1 && !allowPreview) {
            body.findViewById(R.id.bottomBar).setVisibility(View.GONE);
            body.findViewById(R.id.bottom_bar_divider).setVisibility(View.GONE);
        }
    }

    /**
     * When this runs, the checkbox has already flipped, either from its own click or from
     * onImageClicked. If the item view reports the limit reached, the flip is undone and the tip
     * is shown. Otherwise the checkbox's new state decides whether the path is added or removed.
     */
    void onImageCheckboxClicked(PickImageItemView itemView, String imagePath) {
        if (itemView.isPickLimitReached()) {
            // 已达上限，撤销本次勾选
            itemView.getCheckBox().toggle();
            showMaxImagesTipDialog();
            return;
        }
        if (itemView.isPicked()) {
            pickedPaths.add(imagePath);
        } else {
            pickedPaths.remove(imagePath);
        }
        // Rebinds every visible cell so each one gets the new limit flag. For example, with a
        // maximum of 9, the ninth pick makes the size equal 9, so every cell binds with the limit
        // set.
        adapter.notifyDataSetChanged();
        refreshBottom();
    }

    void onImageClicked(PickImageItemView itemView, String imagePath, int position) {
        // With preview on, the tap opens the viewer over the whole imagePaths list at the tapped
        // position. Otherwise the tap flips the checkbox itself and reuses the checkbox logic, and
        // a single-pick picker then sends at once.
        if (allowPreview) {
            ImageViewerFragment.launch(this, ImageProviders.createSharedList(imagePaths, false, position, 0, 0));
        } else {
            itemView.getCheckBox().setChecked(!itemView.getCheckBox().isChecked());
            onImageCheckboxClicked(itemView, imagePath);
            if (maxPickNumber == 1) {
                onSendClicked();
            }
        }
    }

    private void refreshBottom() {
        // For example, three picks enable send, show "3" and replay the badge animation; zero
        // picks disable send and hide the count.
        int size = pickedPaths.size();
        boolean hasPicked = size > 0;
        sendView.setEnabled(hasPicked);
        pickNumView.setText(String.valueOf(size));
        pickNumView.setVisibility(hasPicked ? View.VISIBLE : View.GONE);
        if (hasPicked) {
            reboundPickNum();
        }
    }

    private void reboundPickNum() {
        // The pivot is 10dp from the top left and the scale is reset to zero; then the spring
        // restarts at 0 with an end value of 1.
        pickNumView.setPivotX(ScreenUtils.dpToPx(10.0F));
        pickNumView.setPivotY(ScreenUtils.dpToPx(10.0F));
        pickNumView.setScaleX(0.0F);
        pickNumView.setScaleY(0.0F);
        scaleSpring.setCurrentValue(0.0);
        scaleSpring.setEndValue(1.0);
    }

    void onSendClicked() {
        Intent output = new Intent();
        // The paths go out as a String array in pick order under this extra. RESULT_OK is set
        // before the finish animation starts.
        output.putExtra("com.bramenia.mediator.imageviewer.PICKED_IMAGES", pickedPaths.toArray(new String[0]));
        getActivity().setResult(Activity.RESULT_OK, output);

        finishWithAnimation();
    }

    private void showMaxImagesTipDialog() {
        // %d takes maxPickNumber.
        new ConfirmDialog(getActivity())
                .setDescription(String.format("\u4f60\u6700\u591a\u53ea\u80fd\u9009\u62e9%d\u5f20\u7167\u7247", maxPickNumber))
                .setPositiveButton(ResourceUtils.getString(R.string.tutor_i_know))
                .show();
    }

    /**
     * LoadGalleryPhotosTask creates this adapter only when the load found paths. It reads
     * imagePaths and pickedPaths from the enclosing fragment.
     */
    class PickImageAdapter extends BaseAdapter {
        final PickImagesFragment fragment = PickImagesFragment.this;

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return getImagePath(position);
        }

        @Override
        public long getItemId(int position) {
            // The position also serves as the item id.
            return position;
        }

        public String getImagePath(int position) {
            return imagePaths.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell gets the square itemSize layout once, and a recycled cell keeps it.
            if (convertView == null) {
                convertView = new PickImageItemView(getContext());
                convertView.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
            }

            final PickImageItemView itemView = (PickImageItemView) convertView;
            final String imagePath = getImagePath(position);
            // The checked state comes from pickedPaths. The limit flag is true once the pick count
            // equals maxPickNumber.
            itemView.bind(
                    imagePath,
                    pickedPaths.contains(imagePath),
                    pickedPaths.size() == maxPickNumber
            );

            // allowPreview and maxPickNumber do not change after onCreate, so every recycled cell
            // was set up in the same branch and needs no reset. The listeners are attached again
            // on each bind because a recycled cell still holds the previous path.
            if (allowPreview) {
                // 预览：按钮勾选
                itemView.getCheckBox().setOnClickListener(new ImageItemClickListener(this, itemView, imagePath));
            } else {
                if (maxPickNumber == 1) {
                    // 单张图片，隐藏 checkbox
                    itemView.getCheckBox().setVisibility(View.GONE);
                } else {
                    // 多张图片，不允许预览，所以 checkbox 不应该被点击
                    itemView.getCheckBox().setClickable(false);
                }
            }

            // 图片点击事件：如果允许预览，预览图片；如果不允许预览，按照是否已勾选进行 checkbox 设置
            itemView.setOnClickListener(new ImageItemIndexClickListener(this, itemView, imagePath, position));

            return convertView;
        }
    }
}
