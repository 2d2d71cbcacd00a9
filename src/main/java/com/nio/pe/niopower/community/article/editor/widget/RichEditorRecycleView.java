/*
 * Runs a rich-text editor built on a vertical list: a LinkedList of EditorData items starts as a
 * head item at position 0 and one text paragraph. Text, image, POI, power and video items then
 * follow the head. The list is shared with a RichEditorAdapter, and the adapter's index field
 * marks the current item. Insert methods split the current text paragraph at its cursor, put the
 * new items after it, move index, call notifyEvent, then scroll after 200 ms. Topic and mention
 * inserts act on the adapter's focused edit field, dragging the list hides the soft keyboard, and
 * each global layout clears the adapter's isEnter flag.
 */
package com.nio.pe.niopower.community.article.editor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.lib.base.util.ResUtils;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.editor.adapter.RichEditorAdapter;
import com.nio.pe.niopower.community.article.editor.common.EditorDataType;
import com.nio.pe.niopower.community.article.editor.model.EditorData;
import com.nio.pe.niopower.community.article.gridimage.ReviewedGridImage;
import com.nio.pe.niopower.community.article.model.LocalVideoInfo;
import com.nio.pe.niopower.community.article.model.PoiSearchPowerEntry;
import com.nio.pe.niopower.community.view.Annotatios;
import com.nio.pe.niopower.community.view.IClusterInput;
import com.nio.pe.niopower.community.view.NioClusterEditText;
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData;
import com.nio.pe.niopower.utils.PEContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class RichEditorRecycleView extends RecyclerView implements ViewTreeObserver.OnGlobalLayoutListener {

    private Context mContext;

    /**
     * Items in display order; the same list object is passed to the adapter in initAdapter, and
     * each mutating method here ends by calling notifyEvent.
     */
    private List<EditorData> mDatas;

    private RichEditorAdapter mAdapter;

    private RichEditorAdapter.EditEvent mEditEvent;

    private IClusterInput mClusterInput;

    public RichEditorRecycleView(Context context) {
        this(context, null);
    }

    public RichEditorRecycleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initDatas creates the lists that initAdapter fills, and initEvent registers
     * listeners on the adapter that initAdapter builds.
     */
    public RichEditorRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initDatas();
        initAdapter();
        initEvent();
        addOnScrollListener(new OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the keyboard hides when the
                // user starts dragging, not during settling.
                if (1 == newState) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
                }
            }
        });
    }

    /**
     * Stored here and forwarded to the adapter, which already exists once the constructor has run.
     */
    public void setClusterInput(IClusterInput clusterInput) {
        this.mClusterInput = clusterInput;
        if (mAdapter != null) {
            mAdapter.setClusterInput(mClusterInput);
        }
    }

    /**
     * Positions below 4 are ignored: scroll(2) does nothing, while scroll(5) brings item 5 into
     * view.
     */
    public RichEditorAdapter.onScrollIndex onScrollIndex = new RichEditorAdapter.onScrollIndex() {
        @Override
        public void scroll(int y) {
            int h = y;
            if (h >= 4) {
                scrollToPosition(h);
            }
        }
    };

    /**
     * List.remove(Object) drops only the first equal path; an unknown path leaves photoPaths
     * unchanged.
     */
    public RichEditorAdapter.onPhotoDelete onPhotoDelete = new RichEditorAdapter.onPhotoDelete() {
        @Override
        public void onDelete(String path) {
            photoPaths.remove(path);
        }
    };

    private void initEvent() {
        mAdapter.setOnScrollIndex(new RichEditorAdapter.onScrollIndex() {
            @Override
            public void scroll(int y) {
                scrollToPosition(y);
            }
        });
        mAdapter.setOnScrollIndex(onScrollIndex);
        mAdapter.setOnPhotoDelete(onPhotoDelete);
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);       //检测布局变化，只要布局有变化，就会执行下面的函数
    }

    private void initAdapter() {
        setLayoutManager(new LinearLayoutManager(mContext));
        // Seeds the start state that addPhoto and addEntry test for: the head at position 0 and
        // one empty text paragraph with the default hint at position 1.
        mDatas.add(new EditorData(EditorDataType.TYPE_HEAD, "", getResources().getString(R.string.head_title_add)));
        mDatas.add(new EditorData(EditorDataType.TYPE_EDIT, "", getResources().getString(R.string.note_default_hint)));
        mAdapter = new RichEditorAdapter(mDatas, mContext);
        setAdapter(mAdapter);

    }

    private void initDatas() {
        photoPaths = new ArrayList<>();
        mDatas = new LinkedList<>();
    }

    /**
     * Position in mDatas of the current item; the insert methods read and move it, and
     * getCurIndexModel reads mDatas at it.
     */
    public int getIndex() {
        return mAdapter.index;
    }

    public void setIndex(int index) {
        mAdapter.index = index;
    }

    /**
     * Created in initDatas; in this class only onPhotoDelete changes it.
     */
    private List<String> photoPaths;

    /**
     * Inserts one image item per entry of paths, in order, after the current item. Example from
     * the start state: [HEAD, EDIT ""] loses the empty paragraph and index becomes 1, two images
     * give [HEAD, IMG, IMG, EDIT], index becomes 2, and the delayed scroll targets position 3, the
     * new text paragraph.
     */
    public void addPhoto(List<ReviewedGridImage> paths) {
        if (mDatas == null || mAdapter == null) {
            return;
        }
        // Only when exactly the head and one paragraph exist: its hint is cleared, and if it holds
        // no text it is removed, with index set to 1.
        if (mDatas.size() == 2) {
            mDatas.get(1).hint = "";
            if (TextUtils.isEmpty(mDatas.get(1).source)) {
                mDatas.remove(1);
                mAdapter.index = 1;
            }
        }

        removeEmptyLine();
        EditorData currentModel = null;             //现在所在的段落Model
        if (mDatas.size() >= 2) {
            currentModel = mDatas.get(mAdapter.index);
        }
        EditorData lastEditModel = null;          //光标后面的文字组成的新段落
        // Cursor inside the text, so the paragraph is split: source "hello world" with curIndex 5
        // keeps "hello" here and moves " world" into lastEditModel.
        if (currentModel != null && currentModel.curIndex != currentModel.source.length()) {//当前的位置不等于文字长度，即光标在中间位置
            String s = currentModel.source;
            String lastString = s.substring(currentModel.curIndex, s.length());      //截取光标后面的文字
            currentModel.setSource(currentModel.source.substring(0, currentModel.curIndex));//变成新的文字
            lastEditModel = new EditorData(EditorDataType.TYPE_EDIT, lastString, ResUtils.getString(R.string.note_new_paragraph_hint));
            Iterator<Annotatios> it = currentModel.annotatios.iterator();
            while (it.hasNext()) {//将注解便移到最后一段
                Annotatios an = it.next();
                // An annotation spanning the cursor (start < 5 < end) is dropped. One starting at
                // or after it shifts left by curIndex, so [7,11) becomes [2,6), and moves to the
                // new paragraph. One ending at or before the cursor stays.
                if (currentModel.curIndex > an.getStart() && currentModel.curIndex < an.getEnd()) {
                    it.remove();
                } else if (currentModel.curIndex <= an.getStart()) {
                    an.setStart(an.getStart() - currentModel.curIndex);
                    an.setEnd(an.getEnd() - currentModel.curIndex);
                    lastEditModel.annotatios.add(an);
                    it.remove();
                }
            }
            // A cursor at 0 leaves this paragraph empty, so it is removed and index steps back to
            // the previous item; otherwise its cursor moves to the end of the shortened text.
            if (TextUtils.isEmpty(currentModel.source)) {
                this.mDatas.remove(mAdapter.index);
                mAdapter.index--;
            } else {
                currentModel.curIndex = currentModel.source.length();
            }
        }

        //分为两种插入场景，一种是在最后一行后面添加图片 另一种是在中间插入图片
        if (mDatas.size() == 1 || mAdapter.index == mDatas.size() - 1) {
            //根据路径生成model
            for (ReviewedGridImage path : paths) {
                EditorData data = new EditorData(EditorDataType.TYPE_IMG, path.getPath());
                data.isImageViolate = path.getViolated();
                this.mDatas.add(data);
            }
            if (lastEditModel != null) {
                this.mDatas.add(lastEditModel);
            } else {
                this.mDatas.add(new EditorData(EditorDataType.TYPE_EDIT, "", ResUtils.getString(R.string.note_new_paragraph_hint)));
            }
            // index lands one before the trailing text paragraph, on the last image when paths is
            // not empty, so scrolling to index + 1 shows that paragraph.
            mAdapter.index = this.mDatas.size() - 2;

        } else {
            // Middle insertion: each image goes right after the previous one and index follows it,
            // keeping the order of paths. Any split-off text then follows and becomes current.
            // With no split, no new text paragraph is added.
            for (ReviewedGridImage path : paths) {
                EditorData data = new EditorData(EditorDataType.TYPE_IMG, path.getPath());
                data.isImageViolate = path.getViolated();
                this.mDatas.add(mAdapter.index + 1, data);         //插入图片
                mAdapter.index++;
            }
            if (lastEditModel != null) {
                this.mDatas.add(mAdapter.index + 1, lastEditModel);
                mAdapter.index++;
            }
        }

        notifyEvent();
        // Runs on the UI thread 200 ms later and reads index only then, so an index change in
        // between moves the scroll target.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToPosition(mAdapter.index + 1);
            }
        }, 200);
        // Fires only after setEditEvent has supplied a listener.
        if (mEditEvent != null) {
            mEditEvent.onImageChange();
        }
    }

    /**
     * Same split-and-insert steps as addPhoto, but for one item typed by the class of data:
     * PoiSearchItemData gives TYPE_POI, PoiSearchPowerEntry TYPE_POWER, LocalVideoInfo TYPE_VIDEO.
     * Any other object, null included, adds no item, yet the split still happens, and so does the
     * trailing text paragraph in the append case.
     */
    public void addEntry(Object data) {
        if (mDatas == null || mAdapter == null) {
            return;
        }
        if (mDatas.size() == 2) {
            mDatas.get(1).hint = "";
            if (TextUtils.isEmpty(mDatas.get(1).source)) {
                mDatas.remove(1);
                mAdapter.index = 1;
            }
        }
        removeEmptyLine();
        EditorData currentModel = null;             //现在所在的段落
        if (mDatas.size() >= 2) {
            currentModel = mDatas.get(mAdapter.index);  //当前Edittext
        }
        EditorData lastEditModel = null;          //光标后面的文字组成的新段落
        if (currentModel != null && currentModel.curIndex != currentModel.source.length()) {
            String s = currentModel.source;
            String lastString = s.substring(currentModel.curIndex, s.length());
            currentModel.setSource(currentModel.source.substring(0, currentModel.curIndex));
            lastEditModel = new EditorData(EditorDataType.TYPE_EDIT, lastString, ResUtils.getString(R.string.note_new_paragraph_hint));
            Iterator<Annotatios> it = currentModel.annotatios.iterator();
            while (it.hasNext()) {//将注解便移到最后一段
                Annotatios an = it.next();
                if (currentModel.curIndex > an.getStart() && currentModel.curIndex < an.getEnd()) {
                    it.remove();
                } else if (currentModel.curIndex <= an.getStart()) {
                    an.setStart(an.getStart() - currentModel.curIndex);
                    an.setEnd(an.getEnd() - currentModel.curIndex);
                    lastEditModel.annotatios.add(an);
                    it.remove();
                }
            }
            if (TextUtils.isEmpty(currentModel.source)) {
                this.mDatas.remove(mAdapter.index);
                mAdapter.index--;
            } else {
                currentModel.curIndex = currentModel.source.length();
            }
        }

        //分为两种插入场景，一种是在最后一行后面添加 另一种是在中间插入
        if (mDatas.size() == 1 || mAdapter.index == mDatas.size() - 1) {
            if (data instanceof PoiSearchItemData) {
                PoiSearchItemData poiSearchItemData = (PoiSearchItemData) data;
                EditorData model = new EditorData(EditorDataType.TYPE_POI, poiSearchItemData);
                this.mDatas.add(model);
            } else if (data instanceof PoiSearchPowerEntry) {
                PoiSearchPowerEntry poiSearchPowerEntry = (PoiSearchPowerEntry) data;
                EditorData model = new EditorData(EditorDataType.TYPE_POWER, poiSearchPowerEntry);
                this.mDatas.add(model);
            } else if (data instanceof LocalVideoInfo) {
                LocalVideoInfo localVideoInfo = (LocalVideoInfo) data;
                EditorData model = new EditorData(EditorDataType.TYPE_VIDEO, localVideoInfo);
                this.mDatas.add(model);
            }

            if (lastEditModel != null) {
                this.mDatas.add(lastEditModel);
            } else {
                this.mDatas.add(new EditorData(EditorDataType.TYPE_EDIT, "", ResUtils.getString(R.string.note_new_paragraph_hint)));
            }
            // With a matched type, index points at the new item, one before the trailing
            // paragraph.
            mAdapter.index = this.mDatas.size() - 2;
        } else {
            // The new item and any split-off text go right after the current item, and index
            // advances past each.
            if (data instanceof PoiSearchItemData) {
                PoiSearchItemData poiSearchItemData = (PoiSearchItemData) data;
                EditorData model = new EditorData(EditorDataType.TYPE_POI, poiSearchItemData);
                this.mDatas.add(mAdapter.index + 1, model);
                mAdapter.index++;
            } else if (data instanceof PoiSearchPowerEntry) {
                PoiSearchPowerEntry poiSearchPowerEntry = (PoiSearchPowerEntry) data;
                EditorData model = new EditorData(EditorDataType.TYPE_POWER, poiSearchPowerEntry);
                this.mDatas.add(mAdapter.index + 1, model);
                mAdapter.index++;
            } else if (data instanceof LocalVideoInfo) {
                LocalVideoInfo localVideoInfo = (LocalVideoInfo) data;
                EditorData model = new EditorData(EditorDataType.TYPE_VIDEO, localVideoInfo);
                this.mDatas.add(mAdapter.index + 1, model);
                mAdapter.index++;
            }
            if (lastEditModel != null) {
                this.mDatas.add(mAdapter.index + 1, lastEditModel);
                mAdapter.index++;
            }
        }

        notifyEvent();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollToPosition(mAdapter.index + 1);
            }
        }, 200);
        if (mEditEvent != null) {
            mEditEvent.onImageChange();
        }
    }

    /**
     * If the current item is a text paragraph with no text, it is removed and index moves back
     * one. Example: [HEAD, EDIT "a", EDIT ""] with index 2 becomes [HEAD, EDIT "a"] with index 1.
     * The head is never removed, since its type is TYPE_HEAD.
     */
    private void removeEmptyLine() {
        boolean needRemoveEmptyLine = mDatas.size() > 1 & mAdapter.index < mDatas.size();
        if (needRemoveEmptyLine) {
            EditorData curEditModel = mDatas.get(mAdapter.index);//当前的EditText
            if (curEditModel.type == EditorDataType.TYPE_EDIT && TextUtils.isEmpty(curEditModel.source)) {
                mDatas.remove(mAdapter.index);
                mAdapter.index--;


            }
        }
    }

    /**
     * Inserts a topic into the focused field, cast to NioClusterEditText, as "#name#" plus a
     * space; an empty name gives empty entity text and just the space. With hasSharp, a "#" typed
     * just before the cursor is deleted first, so the sign is not doubled.
     */
    public void addTopic(Annotatios data, boolean hasSharp) {
        if (data == null) {
            return;
        }
        NioClusterEditText curEditText = (NioClusterEditText) mAdapter.mCurEdit;
        if (hasSharp && "#".equals(getPreString())) {
            curEditText.deleteOneChar();
        }
        curEditText.addEntity(data, !TextUtils.isEmpty(data.getName()) ? "#" + data.getName() + "#" : "");
        curEditText.onInsert(" ");
        // The field changes at once; the list refresh is posted 200 ms later.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyEvent();
            }
        }, 200);

    }

    public void addAt(Annotatios data, boolean hasAt) {
        if (data == null) {
            return;
        }
        NioClusterEditText curEditText = (NioClusterEditText) mAdapter.mCurEdit;
        if (hasAt && "@".equals(getPreString())) {
            curEditText.deleteOneChar();
        }
        curEditText.addEntity(data, !TextUtils.isEmpty(data.getName()) ? "@" + data.getName() : "");
        curEditText.onInsert(" ");
        postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyEvent();
            }
        }, 200);
    }

    /**
     * Puts the cover on the head item at position 0 as a square of screen width, e.g. 1080 x 1080
     * on a 1080-pixel-wide screen. It then marks the item changed and makes the head current.
     */
    public void addCover(ReviewedGridImage path) {

        mDatas.get(0).image = path.getPath();
        int screenWidth = DisplayUtil.getScreenWidthPixels(PEContext.getContext());
        mDatas.get(0).imageWidth = screenWidth;
        mDatas.get(0).imageHeight = screenWidth;
        mDatas.get(0).change = true;
        mDatas.get(0).isImageViolate = path.getViolated();
        mAdapter.index = 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {

                notifyEvent();
            }
        }, 200);
        if (mEditEvent != null) {
            mEditEvent.onImageChange();
        }
    }

    /**
     * Returns the one character before the cursor, or "" when there is no field, it is not a
     * NioClusterEditText, or the cursor is at 0 or past the content. Example: content "hi #" with
     * cursor 4 gives "#".
     */
    @NonNull
    private String getPreString() {
        if (mAdapter.mCurEdit == null) {
            return "";
        }
        if (!(mAdapter.mCurEdit instanceof NioClusterEditText)) {
            return "";
        }

        NioClusterEditText curEditText = (NioClusterEditText) mAdapter.mCurEdit;
        int start = curEditText.getSelectionStart();
        String content = curEditText.getContent();
        if (start > 0 && start <= content.length()) {
            return content.substring(start - 1, start);
        }
        return "";
    }

    public EditText getCurEditText() {
        return mAdapter.mCurEdit;
    }

    public EditorData getCurIndexModel() {
        return mDatas.get(mAdapter.index);
    }

    public List<EditorData> getData() {
        return mDatas;
    }

    /**
     * The list changes in this class are published through this adapter call.
     */
    public void notifyEvent() {
        mAdapter.notifyDataChanged();
    }

    public int getContentLength() {
        return mAdapter.getContentLength();
    }

    /**
     * Kept here for the onImageChange calls and also handed to the adapter.
     */
    public void setEditEvent(RichEditorAdapter.EditEvent event) {
        this.mEditEvent = event;
        mAdapter.setEditEventListener(event);
    }

    /**
     * Called after each layout pass of the tree, because the constructor registers this view; it
     * resets the adapter's isEnter flag every time.
     */
    @Override
    public void onGlobalLayout() {
        mAdapter.isEnter = false;

    }

}
