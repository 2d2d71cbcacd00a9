/*
 * Drives a RecyclerView note editor whose rows are EditorData blocks: a title head with a cover
 * image, text paragraphs, images, a video cover, a place card and a charging-station card.
 * getItemViewType returns the enum ordinal, which onCreateViewHolder and onBindViewHolder turn
 * back into a holder class and a bind method. Text rows share one set of click, focus and key
 * listeners that write the focused row into the public field index and its EditText into mCurEdit.
 * Enter splits or extends paragraphs, Delete at a paragraph start merges it upward, and delete
 * buttons on cards remove rows. Each of these changes the shared list in place and then calls
 * notifyDataChanged, which rebinds every row.
 */
package com.nio.pe.niopower.community.article.editor.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.common.base.widget.RatioRelativeLayout;

import com.bumptech.glide.Glide;
import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.editor.common.EditorDataType;
import com.nio.pe.niopower.community.article.editor.model.EditorData;
import com.nio.pe.niopower.community.article.editor.widget.ContentFilter;
import com.nio.pe.niopower.community.article.editor.widget.EntityTextSelectChangeListener;
import com.nio.pe.niopower.community.article.editor.widget.EntityTextWatcher;
import com.nio.pe.niopower.community.view.Annotatios;
import com.nio.pe.niopower.community.view.IClusterInput;
import com.nio.pe.niopower.community.view.NioClusterEditText;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Raw adapter, so every bind method takes the base ViewHolder and checks its concrete class with
 * instanceof before casting.
 */
public class RichEditorAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference and also handed to every EntityTextWatcher and
     * EntityTextSelectChangeListener, so inserts and removals here change the list those helpers
     * index into.
     */
    private List<EditorData> mData;

    /**
     * EditText of the row at index, set while binding that row or when the row is clicked or
     * focused.
     */
    public EditText mCurEdit;

    /**
     * Position of the row that holds or should take focus. Focus, clicks and card taps set it,
     * doEnter moves it to the new row, and deletes decrement it.
     */
    public int index;

    /**
     * Stays false until a text row is first clicked or focused. Before then, binding the row at
     * index only records mCurEdit in body paragraphs and does not request focus.
     */
    private boolean mIsInit = false;
    /**
     * This class only ever sets it to true, in doEnter.
     */
    public boolean isEnter;

    private EditEvent mEditEvent;

    /**
     * Every title or paragraph EditText bound so far. A set, so rebinding the same recycled view
     * adds no duplicate. clearEditFocus walks it.
     */
    private HashSet<EditText> mEtHolder;
    /**
     * Image holders whose delete button showImageBacSelected has revealed; clearImgFocus prunes
     * it.
     */
    private List<ImageHolder> mHolderShow;

    /**
     * With STYLE_IMG_FOCUS, showImageBacSelected hides an image's delete button; with
     * STYLE_IMG_NORMAL it shows it.
     */
    private final int STYLE_IMG_FOCUS = 1;
    private final int STYLE_IMG_NORMAL = 0;

    private onPhotoDelete mOnPhotoDelete;
    private onScrollIndex mOnScrollIndex;
    private IClusterInput mClusterInput;

    /**
     * Keeps the caller's list itself and does not copy it, so later edits on either side are
     * visible to both.
     */
    public RichEditorAdapter(List<EditorData> datas, Context ctx) {
        mData = datas;
        mContext = ctx;
        mEtHolder = new HashSet<>();
        mHolderShow = new LinkedList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the ordinal from getItemViewType. An enum constant with no case here leaves
        // holder null.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RecyclerView.ViewHolder holder = null;
        switch (EditorDataType.values()[viewType]) {
            case TYPE_EDIT:
                holder = new EditHolder(inflater.inflate(R.layout.item_edit, parent, false));
                break;
            case TYPE_IMG:
                holder = new ImageHolder(inflater.inflate(R.layout.item_img, parent, false));
                break;
            case TYPE_POI:
                holder = new PoiHolder(inflater.inflate(R.layout.article_item_poi, parent, false));
                break;
            case TYPE_POWER:
                holder = new PowerHolder(inflater.inflate(R.layout.article_item_power, parent, false));
                break;
            case TYPE_HEAD:
                holder = new HeadHolder(inflater.inflate(R.layout.view_note_head_layout, parent, false));
                break;
            case TYPE_VIDEO:
                holder = new VideoHolder(inflater.inflate(R.layout.community_note_item_video, parent, false));
                break;
        }
        return holder;
    }

    public void setOnScrollIndex(onScrollIndex onScrollIndex) {
        mOnScrollIndex = onScrollIndex;
    }

    @Override
    public int getItemViewType(int position) {
        // Ordinals are used for the view type, and onCreateViewHolder and onBindViewHolder convert
        // them back with values(), so both sides stay consistent if the enum order changes.
        return mData.get(position).type.ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the data so each row goes to the bind method that matches the
        // holder created for it.
        int type = getItemViewType(position);
        switch (EditorDataType.values()[type]) {
            case TYPE_EDIT:
                bindEditComponent(holder, position, mData.get(position));
                break;
            case TYPE_VIDEO:
                bindVideoComponent(holder, position, mData.get(position));
                break;
            case TYPE_IMG:
                bindImgComponent(holder, position, mData.get(position));
                break;
            case TYPE_POI:
                bindPoiComponent(holder, position, mData.get(position));
                break;
            case TYPE_POWER:
                bindPowerComponent(holder, position, mData.get(position));
                break;
            case TYPE_HEAD:
                bindHeadComponent(holder, position, mData.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Binds a recycled paragraph holder to the row at position. Listeners are muted while text,
     * hint, annotations and cursor are restored, and the row at index then takes focus once the
     * user has interacted.
     */
    private void bindEditComponent(RecyclerView.ViewHolder holder, int position, final EditorData data) {
        if (holder instanceof EditHolder) {
            EditHolder editHolder = (EditHolder) holder;
            NioClusterEditText editText = editHolder.mEt;
            // The tag carries the row position; the key, click and focus listeners read it back to
            // find the row in mData.
            editText.setTag(position);

            mEtHolder.add(editText);

            EntityTextSelectChangeListener selectChangeML = editHolder.mSelectChangeListener;
            // Holders are recycled, so the watcher and the selection listener are repointed at
            // this row before anything changes the text.
            selectChangeML.updatePosition(position);
            editHolder.mTextWatcher.updatePosition(position);

            // Muted so the setText and setSelection calls below are not taken as user edits
            // written back into mData.
            editHolder.mTextWatcher.enableDataRefrensh(false);
            selectChangeML.enableDataRefrensh(false);

            editText.clearEntity();
            // Clears the text before setting the new source, so the replacement starts from an
            // empty field.
            editText.setText("");
            editText.setText(data.source);
            editText.setHint(data.hint);
            editText.setTag(position);
            editText.setAnnotatios(data.annotatios);
            // Clamps the stored cursor so setSelection never gets an offset past the end; for
            // example a curIndex of 12 on the 5-character source "hello" becomes 5.
            if (data.curIndex > data.source.length()) {
                data.curIndex = data.source.length();
            }
            editText.setSelection(data.curIndex);

            editHolder.mTextWatcher.enableDataRefrensh(true);
            selectChangeML.enableDataRefrensh(true);

            // Only the row at index takes focus, and only after mIsInit, so the first display does
            // not grab focus. onEditFocus then reports the row and its cursor offset.
            if (index == position) {
                mCurEdit = editHolder.mEt;
                if (mIsInit) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    if (mEditEvent != null) {
                        mEditEvent.onEditFocus(index, mCurEdit.getSelectionStart());
                    }
                }
            }
            // The last row gets a minimum height of 150 dp so there is room to tap below the
            // content; every other row resets to 0 because holders are recycled.
            if (mData.size() - 1 == position) {
                editText.setMinimumHeight(DisplayUtil.dpToPx(mContext, 150.0F));
            } else {
                editText.setMinimumHeight(0);
            }
        }
    }

    /**
     * Same restore sequence as bindEditComponent for the title, except that onEditFocus fires for
     * the row at index even before mIsInit. It also toggles the cover views.
     */
    private void bindHeadComponent(RecyclerView.ViewHolder holder, int position, final EditorData data) {
        if (holder instanceof HeadHolder) {
            HeadHolder headHolder = (HeadHolder) holder;
            NioClusterEditText editText = headHolder.mEt;
            editText.setTag(position);

            mEtHolder.add(editText);

            EntityTextSelectChangeListener selectChangeML = headHolder.mSelectChangeListener;
            selectChangeML.updatePosition(position);
            headHolder.mTextWatcher.updatePosition(position);

            headHolder.mTextWatcher.enableDataRefrensh(false);
            selectChangeML.enableDataRefrensh(false);

            editText.clearEntity();
            editText.setText(data.source);
            editText.setHint(data.hint);
            editText.setAnnotatios(data.annotatios);
            if (data.curIndex > data.source.length()) {
                data.curIndex = data.source.length();
            }
            editText.setSelection(data.curIndex);
            headHolder.mTextWatcher.enableDataRefrensh(true);
            selectChangeML.enableDataRefrensh(true);

            if (index == position) {
                mCurEdit = headHolder.mEt;
                if (mIsInit) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
                if (mEditEvent != null) {
                    mEditEvent.onEditFocus(index, mCurEdit.getSelectionStart());
                }
            }

            // With a cover path set, the image loads and the replace control shows; otherwise the
            // three add controls show.
            if (!TextUtils.isEmpty(data.image)) {
                Glide.with(mContext).load(data.image).into(headHolder.mCoverShow);
                headHolder.mCoverRep.setVisibility(View.VISIBLE);
                headHolder.mCoverAdd.setVisibility(View.GONE);
                headHolder.mViewCoverAdd.setVisibility(View.GONE);
                headHolder.mCoverAddTips.setVisibility(View.GONE);
            } else {
                // Clears any bitmap left from a previous bind of this recycled holder.
                headHolder.mCoverShow.setImageBitmap(null);
                headHolder.mCoverRep.setVisibility(View.GONE);
                headHolder.mCoverAdd.setVisibility(View.VISIBLE);
                headHolder.mViewCoverAdd.setVisibility(View.VISIBLE);
                headHolder.mCoverAddTips.setVisibility(View.VISIBLE);
            }

            // 违规图片显示蒙层
            headHolder.mMaskText.setVisibility(data.isImageViolate ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binds an image row. Image loading and resizing run only when the path differs from the one
     * cached on this holder.
     */
    private void bindImgComponent(RecyclerView.ViewHolder holder, int position, final EditorData data) {
        if (holder instanceof ImageHolder) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // The position lives on the delete button and is read at click time, not captured, so
            // it tracks the latest bind of this holder.
            imageHolder.mIvDelete.setTag(R.id.rich_editor_image_tag_pos, position);
            imageHolder.mIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an image makes every EditText non-focusable and moves index to the
                    // image row.
                    clearEditFocus();
                    index = (int) imageHolder.mIvDelete.getTag(R.id.rich_editor_image_tag_pos);
                }
            });


            // 违规图片显示蒙层
            int visiableState = data.isImageViolate ? View.VISIBLE : View.GONE;
            imageHolder.mMaskText.setVisibility(visiableState);

            // The last path loaded into this holder is cached in a tag. Reloading only when it
            // changes avoids a new Glide load on each full rebind.
            String pathCache = imageHolder.mIvDelete.getTag(R.id.rich_editor_image_tag_path) == null ? "" :
                    (String) imageHolder.mIvDelete.getTag(R.id.rich_editor_image_tag_path);

            if (!TextUtils.equals(pathCache, data.image)) {
                // Width is the screen width minus twice the side margin. Height keeps the image's
                // aspect ratio, for example a width of 1000 px and an 800×600 image give a height
                // of 750.
                int width = DisplayUtil.getScreenWidthPixels(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.post_detail_margin_left_right) * 2;
                int[] wh = DisplayUtil.getImageSize(mContext, data.image);
                int finalHeight = (int) ((float) width * ((float) wh[1] / wh[0]));
                ViewGroup.LayoutParams params = imageHolder.mIv.getLayoutParams();
                if (params != null && params.height != finalHeight) {
                    params.height = finalHeight;
                }

                Glide.with(mContext).load(data.image).into(imageHolder.mIv);

                // Records the measured image size in the row data.
                data.imageWidth = wh[0];
                data.imageHeight = wh[1];
            }

            // Stored after the comparison so the next bind of the same path skips the reload.
            imageHolder.mIvDelete.setTag(R.id.rich_editor_image_tag_path, data.image);
            imageHolder.mIvDelete.setOnClickListener(onClickListener);
        }
    }

    /**
     * Binds a place card: stores the position for deletion, handles taps like image rows, and
     * shows the name and address when present.
     */
    private void bindPoiComponent(RecyclerView.ViewHolder holder, int position, final EditorData data) {
        if (holder instanceof PoiHolder) {
            PoiHolder poiHolder = (PoiHolder) holder;
            poiHolder.iv_poi_del.setTag(R.id.rich_editor_image_tag_pos, position);
            poiHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditFocus();
                    index = (int) poiHolder.iv_poi_del.getTag(R.id.rich_editor_image_tag_pos);
                }
            });



            // Name and address are written only when poiSearchItemData is present.
            if (data.poiSearchItemData != null) {
                poiHolder.tv_poi_name.setText(data.poiSearchItemData.getPoiName());
                poiHolder.tv_poi_address.setText(data.poiSearchItemData.getAddress());
            }
            poiHolder.iv_poi_del.setOnClickListener(onClickListener);
        }
    }

    /**
     * Binds a charging-station card: name, address, an icon chosen by station kind, and up to two
     * count columns.
     */
    private void bindPowerComponent(RecyclerView.ViewHolder holder, int position, final EditorData data) {
        if (holder instanceof PowerHolder) {
            PowerHolder powerHolder = (PowerHolder) holder;
            powerHolder.iv_power_del.setTag(R.id.rich_editor_image_tag_pos, position);
            powerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditFocus();
                    index = (int) powerHolder.iv_power_del.getTag(R.id.rich_editor_image_tag_pos);
                }
            });



            if (data.power != null) {
                powerHolder.tv_power_name.setText(data.power.getName());
                powerHolder.tv_power_address.setText(data.power.getAddress());
                // 图标
                int powerBackground = R.drawable.icon_charger;
                // A "PowerSwap" station whose swapClone is true gets icon_huikedian, any other
                // "PowerSwap" gets icon_swap, and every other type keeps icon_charger.
                if ("PowerSwap".equals(data.power.getPowerType()) ){
                    Boolean swapClone = data.power.getSwapClone();
                    if (swapClone != null && swapClone) {
                        //克隆站
                        powerBackground = R.drawable.icon_huikedian;
                    }else{
                        powerBackground = R.drawable.icon_swap;
                    }
                }
                if (powerBackground > 0) {
                    powerHolder.iv_power.setImageResource(powerBackground);
                } else {
                    powerHolder.iv_power.setImageResource(R.drawable.icon_location);
                }
                // 充电桩
                Integer dcNumber = data.power.getDcNumber();
                Integer acNumber = data.power.getAcNumber();
                // Both counts positive shows two labelled columns with a divider. Only one
                // positive shows it alone in the first column; for example a DC count of 4 and an
                // AC count of 0 shows "直流总数 4". Neither positive hides all five views. A null
                // count counts as absent.
                if (dcNumber != null && dcNumber > 0 && acNumber != null && acNumber > 0) {
                    powerHolder.tv_power_n1.setText("直流总数");
                    powerHolder.tv_power_o1.setText(dcNumber+"");
                    powerHolder.tv_power_n2.setText("交流总数");
                    powerHolder.tv_power_o2.setText(acNumber+"");
                    powerHolder.tv_power_n1.setVisibility(View.VISIBLE);
                    powerHolder.tv_power_o1.setVisibility(View.VISIBLE);
                    powerHolder.tv_power_n2.setVisibility(View.VISIBLE);
                    powerHolder.tv_power_o2.setVisibility(View.VISIBLE);
                    powerHolder.v_power_line.setVisibility(View.VISIBLE);
                } else {
                    if (dcNumber != null && dcNumber > 0) {
                        powerHolder.tv_power_n1.setText("直流总数");
                        powerHolder.tv_power_o1.setText(dcNumber+"");
                        powerHolder.tv_power_n1.setVisibility(View.VISIBLE);
                        powerHolder.tv_power_o1.setVisibility(View.VISIBLE);
                        powerHolder.tv_power_n2.setVisibility(View.GONE);
                        powerHolder.tv_power_o2.setVisibility(View.GONE);
                        powerHolder.v_power_line.setVisibility(View.GONE);
                    } else if (acNumber != null && acNumber > 0) {
                        powerHolder.tv_power_n1.setText("交流总数");
                        powerHolder.tv_power_o1.setText(acNumber+"");
                        powerHolder.tv_power_n1.setVisibility(View.VISIBLE);
                        powerHolder.tv_power_o1.setVisibility(View.VISIBLE);
                        powerHolder.tv_power_n2.setVisibility(View.GONE);
                        powerHolder.tv_power_o2.setVisibility(View.GONE);
                        powerHolder.v_power_line.setVisibility(View.GONE);
                    } else {
                        powerHolder.tv_power_n1.setVisibility(View.GONE);
                        powerHolder.tv_power_o1.setVisibility(View.GONE);
                        powerHolder.tv_power_n2.setVisibility(View.GONE);
                        powerHolder.tv_power_o2.setVisibility(View.GONE);
                        powerHolder.v_power_line.setVisibility(View.GONE);
                    }
                }
            }
            // Deletion goes through the shared onClickListener, which finds the row from the
            // position tag set above.
            powerHolder.iv_power_del.setOnClickListener(onClickListener);
        }
    }

    /**
     * 绑定视频片段
     */
    private void bindVideoComponent(RecyclerView.ViewHolder holder, int position, final EditorData videoData) {
        // Works like image binding, but keys the cache and the sizing on the video's cover path
        // and stores the size in videoWidth and videoHeight.
        if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.iv_video_del.setTag(R.id.rich_editor_image_tag_pos, position);
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clearEditFocus();
                    index = (int) videoHolder.iv_video_del.getTag(R.id.rich_editor_image_tag_pos);
                }
            });
            String pathCache = videoHolder.iv_video_del.getTag(R.id.rich_editor_image_tag_path) == null ? "" : (String) videoHolder.iv_video_del.getTag(R.id.rich_editor_image_tag_path);
            // videoInfo is dereferenced without a check, so video rows need it set.
            String pathCurrent = videoData.videoInfo.getCoverPath();

            if (!TextUtils.equals(pathCache, pathCurrent)) {
                int width = DisplayUtil.getScreenWidthPixels(mContext) - mContext.getResources().getDimensionPixelOffset(R.dimen.post_detail_margin_left_right) * 2;
                int[] wh = DisplayUtil.getImageSize(mContext, pathCurrent);
                int finalHeight = (int) ((float) width * ((float) wh[1] / wh[0]));
                ViewGroup.LayoutParams params = videoHolder.iv_video_cover.getLayoutParams();
                if (params != null && params.height != finalHeight) {
                    params.height = finalHeight;
                }
                Glide.with(mContext).load(pathCurrent).into(videoHolder.iv_video_cover);

                videoData.videoWidth = wh[0];
                videoData.videoHeight = wh[1];
            }

            videoHolder.iv_video_del.setTag(R.id.rich_editor_image_tag_path, pathCurrent);
            videoHolder.iv_video_del.setOnClickListener(onClickListener);
        }
    }

    /**
     * Shared by text rows and every delete button. Delete buttons remove the tagged row; any other
     * id only acts when it is a title or paragraph.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            int id = v.getId();
            if (id != R.id.iv_poi_del && id != R.id.etv_rich_delete && id != R.id.iv_video_del
                    && id != R.id.iv_power_del) {
                // A tap on a text row turns on focusability that clearEditFocus may have turned
                // off, marks mIsInit, and records the row and its cursor.
                if (id == R.id.et_rich_edit || id == R.id.head_title) {
                    v.setFocusableInTouchMode(true);
                    v.setFocusable(true);
                    v.requestFocus();
                    mIsInit = true;
                    index = (int) v.getTag();
                    EditorData data = mData.get(index);
                    data.curIndex = ((EditText) v).getSelectionStart();
                    if (mEditEvent != null) {
                        mEditEvent.onEditFocus(index, ((EditText) v).getSelectionStart());
                    }
                    mCurEdit = (EditText) v;
                }
            } else {
                // Every delete button carries its row position under rich_editor_image_tag_pos.
                int pos = (int) v.getTag(R.id.rich_editor_image_tag_pos);
                // Only image deletion reports a path, taken from the row's source, to
                // mOnPhotoDelete.
                if (v.getId() == R.id.etv_rich_delete) {
                    if(mOnPhotoDelete != null){
                        mOnPhotoDelete.onDelete(mData.get(pos).source);
                    }
                }
                mData.remove(pos);
                // Removes an empty paragraph that now sits right after another paragraph, joining
                // text split around the deleted media. For example [head, "a", image, ""] with the
                // image at 2 deleted becomes [head, "a", ""], and that trailing empty row is
                // removed too.
                if (mData.size() > 2
                        && pos < mData.size()
                        && mData.get(pos).type == EditorDataType.TYPE_EDIT
                        && TextUtils.isEmpty(mData.get(pos).source)
                        && mData.get(pos - 1).type == EditorDataType.TYPE_EDIT) {
                    mData.remove(pos);
                }
                // index drops by one whether one or two rows were removed.
                index--;
                notifyDataChanged();
                // The event matches the button: image buttons fire onImageChange, video buttons
                // onVideoDelete, and place or station buttons onEntryChange.
                if (mEditEvent != null) {
                    if (v.getId() == R.id.etv_rich_delete) {
                        mEditEvent.onImageChange();
                    } else if (v.getId() == R.id.iv_video_del) {
                        mEditEvent.onVideoDelete();
                    } else {
                        mEditEvent.onEntryChange();
                    }
                }
            }
        }
    };

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only tagged views, meaning bound title or paragraph EditTexts, are handled. Gaining
            // focus repeats the click bookkeeping and reports onEditFocus.
            if (hasFocus && v.getTag() != null) {
                index = (int) v.getTag();
                mIsInit = true;
                v.setFocusableInTouchMode(true);
                v.setFocusable(true);
                v.requestFocus();
                EditorData data = mData.get(index);
                data.curIndex = ((EditText) v).getSelectionStart();
                mCurEdit = (EditText) v;
                if (mEditEvent != null) {
                    mEditEvent.onEditFocus(index, mCurEdit.getSelectionStart());
                }
            }
        }
    };

    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on key-down, so each press is handled once rather than again on release.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        int pos = (int) v.getTag();
                        doEnter(v, pos);
                        // Returning true consumes Enter so the EditText does not insert its own
                        // newline; doEnter creates the new row instead.
                        return true;
                    case KeyEvent.KEYCODE_DEL:
                        pos = (int) v.getTag();
                        doDel(v, pos);
                        // Falls through to return false, so the EditText still does its own
                        // deletion after doDel has checked for a merge.
                        break;
                }
            }
            return false;
        }
    };

    /**
     * On the title row (index 0) no row is added and the cursor just moves on. On a paragraph,
     * Enter at the end inserts an empty paragraph after it; elsewhere the text after the cursor
     * moves into a new paragraph with its annotations.
     */
    private void doEnter(View v, int pos) {
        isEnter = true;
        index = pos;
        // Pressing Enter in the first paragraph clears its default hint; notifyDataChanged
        // restores it when only the title and one paragraph remain.
        if (index == 1 && mData.get(index).type == EditorDataType.TYPE_EDIT) {
            mData.get(index).hint = "";
        }
        int selectionStart = ((EditText) v).getSelectionStart();
        EditorData data = mData.get(index);
        if (index != 0){
            // Cursor at the end of the text: a new empty paragraph goes right after the current
            // one.
            if (selectionStart == ((EditText) v).getText().length()) {
                mData.add(index + 1, new EditorData(EditorDataType.TYPE_EDIT, "", ""));
            } else {
                // Splits the source at the cursor; the current row keeps the head and the new row
                // gets the tail.
                String s = data.source.substring(selectionStart, data.source.length());
                data.setSource(data.source.substring(0, selectionStart));
                EditorData next = new EditorData(EditorDataType.TYPE_EDIT, s, "");

                // Annotations straddling the cursor are dropped. Those starting at or after it are
                // shifted and moved to the new row, and the rest stay. With the cursor at 5, a
                // span 7..10 becomes 2..5 in the new row, and a span 3..8 is removed.
                Iterator<Annotatios> iterator = data.annotatios.iterator();
                while (iterator.hasNext()) {
                    Annotatios anno = iterator.next();
                    if (selectionStart > anno.getStart() && selectionStart < anno.getEnd()) {
                        iterator.remove();
                        continue;
                    }
                    if (selectionStart <= anno.getStart()) {
                        anno.setStart(anno.getStart() - selectionStart);
                        anno.setEnd(anno.getEnd() - selectionStart);
                        next.annotatios.add(anno);
                        iterator.remove();
                    }
                }
                mData.add(index + 1, next);
            }
        }
        // The cursor in the row that was split is parked at the end of its remaining text.
        data.curIndex = data.source.length();

        // Moves index to the following row, which the rebind then focuses because mIsInit is
        // already true.
        index++;
        notifyDataChanged();
        if (mOnScrollIndex != null) {
            mOnScrollIndex.scroll(index);
        }
        if (mEditEvent != null) {
            mEditEvent.onChange();
        }
    }

    /**
     * Merges a paragraph into the row above when Delete is pressed at its very start. Returns
     * early for any other cursor or selection.
     */
    private void doDel(View v, int pos) {
        EditText editText = (EditText) v;
        int s = editText.getSelectionStart();
        // Continues only when the cursor sits at offset 0 with no selection.
        if (s != 0 || s != editText.getSelectionEnd()) {
            return;
        }
        // From position 2 on, a paragraph after another paragraph is merged into it. If the row
        // above is not text, nothing merges, but index still moves up.
        if (pos >= 2) {
            if (mData.get(pos - 1).type == EditorDataType.TYPE_EDIT) {
                for (final Annotatios anno : mData.get(pos).annotatios) {
                    // Shifts annotations by the previous row's length before appending the text;
                    // with "abc" above, a span 0..2 becomes 3..5.
                    anno.setStart(anno.getStart() + mData.get(pos - 1).source.length());
                    anno.setEnd(anno.getEnd() + mData.get(pos - 1).source.length());
                    mData.get(pos - 1).annotatios.add(anno);
                }
                mData.get(pos - 1).append(mData.get(pos).source);
                mData.remove(pos);
                // Drops this EditText from mEtHolder.
                mEtHolder.remove(v);
            }
            index--;
            notifyDataChanged();
        } else if (pos == 1 && mData.size() >= 3 && TextUtils.isEmpty(mData.get(pos).source)) {
            mData.remove(pos);
            index--;
            notifyDataChanged();
        }
        // onChange fires whenever the cursor check passed, whether or not a row was removed.
        if (mEditEvent != null) {
            mEditEvent.onChange();
        }
    }

    /**
     * 清除焦点
     */
    private void clearImgFocus(int realPos) {
        // Hides the delete button, clears the background and resets the Integer.MAX_VALUE tag to 0
        // for every tracked image holder whose position differs from realPos. The holder at
        // realPos stays tracked.
        int i = 0;
        while (i < mHolderShow.size()) {
            final ImageHolder holder = mHolderShow.get(i);
            int itag = (int) holder.mIvDelete.getTag(R.id.rich_editor_image_tag_pos);
            if (itag != realPos) {
                mHolderShow.remove(i);
                // Steps back after a removal so the element that shifted into slot i is not
                // skipped.
                i--;
                holder.mIvDelete.setVisibility(View.GONE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.mIv.setBackground(null);
                } else {
                    holder.mIv.setBackgroundDrawable(null);
                }
                holder.mIv.setTag(Integer.MAX_VALUE, 0);
            }
            i++;
        }
    }

    /**
     * Makes every known EditText non-focusable so a tap on a card or image takes focus away from
     * text. The click and focus handlers turn focusability back on.
     */
    private void clearEditFocus() {
        for (EditText holder : mEtHolder) {
            holder.setFocusable(false);
        }
    }

    /**
     * Adds or removes the holder in mHolderShow and keeps the delete button, focus and the
     * Integer.MAX_VALUE tag (1 shown, 0 hidden) in step.
     */
    private void showImageBacSelected(ImageHolder holder, int style) {
        switch (style) {
            case STYLE_IMG_NORMAL:
                mHolderShow.add(holder);
                holder.mIvDelete.setVisibility(View.VISIBLE);
                holder.mIv.requestFocus();
                holder.mIv.setTag(Integer.MAX_VALUE, 1);
                break;
            case STYLE_IMG_FOCUS:
                mHolderShow.remove(holder);
                holder.mIvDelete.setVisibility(View.GONE);
                holder.mIv.clearFocus();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.mIv.setBackground(null);
                } else {
                    holder.mIv.setBackgroundDrawable(null);
                }
                holder.mIv.setTag(Integer.MAX_VALUE, 0);
                break;
        }
    }

    /**
     * The inflated item view is itself the NioClusterEditText. The watcher, listeners and filter
     * are attached once per holder and then reused across binds.
     */
    public class EditHolder extends RecyclerView.ViewHolder {
        private NioClusterEditText mEt;
        private EntityTextWatcher mTextWatcher;
        private EntityTextSelectChangeListener mSelectChangeListener;

        public EditHolder(View itemView) {
            super(itemView);
            mEt = (NioClusterEditText) itemView;
            mEt.setOnClickListener(onClickListener);

            // The watcher gets mEditEvent as it stands now, so a listener set with
            // setEditEventListener later only reaches watchers of holders built afterwards.
            mTextWatcher = new EntityTextWatcher(mEt, mData, mEditEvent, RichEditorAdapter.this);
            mSelectChangeListener = new EntityTextSelectChangeListener(mData);
            mEt.setOnSelectionChangedListener(mSelectChangeListener);
            mEt.setOnFocusChangeListener(mOnFocusChangeListener);
            mEt.addTextChangedListener(mTextWatcher);
            mEt.setOnKeyListener(onKeyListener);
            mEt.setClusterInput(mClusterInput);
            // 重新挂载时刷新光标
            mEt.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    // Turning the cursor off and on again when the view reattaches makes it show
                    // again.
                    mEt.setCursorVisible(false);
                    mEt.setCursorVisible(true);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            });
            //文本过滤
            ContentFilter filter = new ContentFilter() {
                @Override
                public String filter(String source) {
                    // Caps a paragraph at 10000 characters and shows a toast when text is cut.
                    if (source.length() > 10000) {
                        ToastUtil.showToastInMiddle(mContext, R.string.note_content_out);
                        source = source.substring(0, 10000);
                    }
                    return source;
                }
            };
            mTextWatcher.addFilter(filter);
        }
    }

    /**
     * Title and cover holder. Its own onClick reports cover changes, while the title field uses
     * the shared listeners like paragraphs.
     */
    public class HeadHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView mCoverAdd;
        private ImageView mCoverShow;
        private TextView mMaskText;
        private TextView mCoverAddTips;
        private TextView mCoverRep;
        private NioClusterEditText mEt;
        private RatioRelativeLayout mShowLayout;
        private View mViewCoverAdd;

        private EntityTextWatcher mTextWatcher;
        private EntityTextSelectChangeListener mSelectChangeListener;

        public HeadHolder(View view) {
            super(view);
            mCoverAdd = view.findViewById(R.id.cover_add);
            mViewCoverAdd = view.findViewById(R.id.v_cover_add);
            mCoverShow = view.findViewById(R.id.cover_show_img);
            mCoverAddTips = view.findViewById(R.id.cover_add_tip);
            mCoverRep = view.findViewById(R.id.rep_img);
            mEt = view.findViewById(R.id.head_title);
            mShowLayout = view.findViewById(R.id.cover_show_layout);
            mTextWatcher = new EntityTextWatcher(mEt, mData, mEditEvent, RichEditorAdapter.this);
            mSelectChangeListener = new EntityTextSelectChangeListener(mData);
            mMaskText = itemView.findViewById(R.id.mask_text);

            mEt.setOnSelectionChangedListener(mSelectChangeListener);
            mEt.setOnFocusChangeListener(mOnFocusChangeListener);
            mEt.setOnClickListener(onClickListener);
            mEt.addTextChangedListener(mTextWatcher);
            mEt.setOnKeyListener(onKeyListener);
            // 重新挂载时刷新光标
            mEt.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View view) {
                    mEt.setCursorVisible(false);
                    mEt.setCursorVisible(true);
                }

                @Override
                public void onViewDetachedFromWindow(View view) {

                }
            });
            //文本过滤
            ContentFilter filterLine = new ContentFilter() {
                @Override
                public String filter(String source) {
                    // Strips double quotes, carriage returns, line feeds and tabs so the title
                    // stays one line; the pattern is compiled on each call.
                    Pattern pattern = Pattern.compile("[\"\r\n\t]");
                    Matcher matcher = pattern.matcher(source);
                    return matcher.replaceAll("");
                }
            };
            mTextWatcher.addFilter(filterLine);

            ContentFilter filter = new ContentFilter() {
                @Override
                public String filter(String source) {
                    // Caps the title at 30 characters and shows a toast when it is cut.
                    if (source.length() > 30) {
                        ToastUtil.showToastInMiddle(mContext, R.string.note_head_title_out);
                        source = source.substring(0, 30);
                    }
                    return source;
                }
            };
            mTextWatcher.addFilter(filter);
            mCoverRep.setOnClickListener(this);
            mViewCoverAdd.setOnClickListener(this);
            //调整高度
            mShowLayout.setRatio(1.0f);
        }

        @Override
        public void onClick(View v) {
            // Both the replace button and the add area fire onCoverChange; the adapter does not
            // pick the image itself.
            if (v.getId() == R.id.rep_img || v.getId() == R.id.v_cover_add) {
                if (mEditEvent != null) {
                    mEditEvent.onCoverChange();
                }
            }
        }
    }

    /**
     * Holds the place card's views; the delete button carries the position tag.
     */
    public class PoiHolder extends RecyclerView.ViewHolder {
        private ImageView iv_poi;
        private ImageView iv_poi_del;
        private TextView tv_poi_name;
        private TextView tv_poi_address;

        public PoiHolder(View view) {
            super(view);
            iv_poi = view.findViewById(R.id.iv_poi);
            iv_poi_del = view.findViewById(R.id.iv_poi_del);
            tv_poi_name = view.findViewById(R.id.tv_poi_name);
            tv_poi_address = view.findViewById(R.id.tv_poi_address);
        }
    }

    /**
     * Holds the station card's views: name, address, icon, two label/value pairs and the divider
     * between them.
     */
    public class PowerHolder extends RecyclerView.ViewHolder {
        private ImageView iv_power;
        private ImageView iv_power_del;
        private TextView tv_power_name;
        private TextView tv_power_address;
        private TextView tv_power_n1;
        private TextView tv_power_n2;
        private TextView tv_power_o1;
        private TextView tv_power_o2;
        private View v_power_line;

        public PowerHolder(View view) {
            super(view);
            iv_power = view.findViewById(R.id.iv_power);
            iv_power_del = view.findViewById(R.id.iv_power_del);
            tv_power_name = view.findViewById(R.id.tv_power_name);
            tv_power_address = view.findViewById(R.id.tv_power_address);
            tv_power_n1 = view.findViewById(R.id.tv_power_n1);
            tv_power_n2 = view.findViewById(R.id.tv_power_n2);
            tv_power_o1 = view.findViewById(R.id.tv_power_o1);
            tv_power_o2 = view.findViewById(R.id.tv_power_o2);
            v_power_line = view.findViewById(R.id.v_power_line);
        }
    }

    /**
     * Holds the video cover and its delete button, which also carries the cached cover path.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {

        private ImageView iv_video_cover;
        private ImageView iv_video_del;

        public VideoHolder(View view) {
            super(view);
            iv_video_cover = view.findViewById(R.id.iv_video_cover);
            iv_video_del = view.findViewById(R.id.iv_video_del);
        }
    }

    /**
     * Holds an image row's views; the delete button also carries the position and cached path
     * tags.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        private ImageView mIv;
        private ImageView mIvDelete;
        private TextView mMaskText;

        public ImageHolder(View view) {
            super(view);
            mIv = view.findViewById(R.id.iv_rich_img);
            mIvDelete = view.findViewById(R.id.etv_rich_delete);
            mMaskText = view.findViewById(R.id.mask_text);
        }
    }

    /**
     * The click, focus and key listeners read the field on each call, but watchers copied it when
     * their holder was built.
     */
    public void setEditEventListener(EditEvent editEvent) {
        this.mEditEvent = editEvent;
    }

    public void notifyDataChanged() {
        // When only the title and one paragraph remain, the default hint goes back on that
        // paragraph before a full rebind of every row.
        if (mData.size() == 2 && mData.get(1).type == EditorDataType.TYPE_EDIT) {
            mData.get(1).hint = mContext.getResources().getString(R.string.note_default_hint);
        }
        notifyDataSetChanged();
    }

    public void setOnPhotoDelete(onPhotoDelete onPhotoDelete) {
        mOnPhotoDelete = onPhotoDelete;
    }

    public void setClusterInput(IClusterInput clusterInput) {
        mClusterInput = clusterInput;
    }

    /**
     * Sums the lengths of paragraph rows only; the title row is TYPE_HEAD and not counted. Returns
     * 0 when the list is null or has at most one row.
     */
    public int getContentLength() {
        int total = 0;
        if (mData != null && mData.size() > 1) {
            for (EditorData data : mData) {
                if (data.type == EditorDataType.TYPE_EDIT) {
                    total += ((data.source != null) ? data.source.length() : 0);
                }
            }
        }
        return total;
    }

    /**
     * Callbacks to the host screen. Within this class the adapter fires onEditFocus,
     * onImageChange, onCoverChange, onEntryChange, onChange and onVideoDelete.
     */
    public interface EditEvent {
        //编辑框返回焦点
        void onEditFocus(int index, int offset);

        //编辑框正在编辑
        void onEditSelect(int index, int start, int end);

        //编辑框正在编辑
        void onTextChange(int index, String text);

        //图片发生改变，如删除
        void onImageChange();

        //更换封面
        void onCoverChange();

        //地点或电站条目被删除
        void onEntryChange();

        //回车或者删除发生改变
        void onChange();

        //删除视频时的回调
        void onVideoDelete();
    }

    /**
     * Receives the source path of an image row when its delete button is pressed.
     */
    public interface onPhotoDelete {
        void onDelete(String filePath);
    }

    /**
     * Receives the new index after Enter so the host can scroll that row into view.
     */
    public interface onScrollIndex {
        void scroll(int index);
    }
}
