/*
 * Note editor view built on a RichEditorRecycleView inset 25dp left and right, whose data is a
 * list of EditorData blocks. Block 0 is the head, carrying title text and cover image; blocks from
 * index 1 on are body sections of text, image, video, POI or power. Content enters through the add
 * and atName methods and is checked by the count and validation methods. It moves out and back in
 * as a PostNote (getNote, setNote) or a NoteDraft (getDraft, setDraft). setNote, setDraft, trim
 * and a flag-setting matchViolateImages finish with notifyEvent so the list redraws.
 */
package com.nio.pe.niopower.community.article.editor.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nio.pe.lib.base.util.DisplayUtil;
import com.nio.pe.lib.base.util.ToastUtil;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.article.editor.adapter.RichEditorAdapter;
import com.nio.pe.niopower.community.article.editor.common.EditorDataType;
import com.nio.pe.niopower.community.article.editor.model.EditorData;
import com.nio.pe.niopower.community.article.editor.model.NoteDraft;
import com.nio.pe.niopower.community.article.gridimage.ReviewedGridImage;
import com.nio.pe.niopower.community.article.model.ArticleUserWrapper;
import com.nio.pe.niopower.community.article.model.DetailBean;
import com.nio.pe.niopower.community.article.model.NoteSection;
import com.nio.pe.niopower.community.article.model.PostNote;
import com.nio.pe.niopower.community.view.Annotatios;
import com.nio.pe.niopower.community.view.IClusterInput;
import com.nio.pe.niopower.coremodel.community.CommunityUser;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class RichEditor extends FrameLayout {

    private RichEditorRecycleView richEditor;
    private Context context;


    public RichEditor(@NonNull Context context) {
        this(context, null);
    }

    public RichEditor(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichEditor(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * True as soon as any body block from index 1 on holds text, an image, a video, a POI or a
     * power entry. For example, [head, empty text] gives false, while [head, empty text, image]
     * gives true.
     */
    private boolean checkContent() {
        List<EditorData> data = richEditor.getData();
        //这里至少需要两条才能判断
        if (data == null || data.size() < 2) {
            return false;
        }

        for (int i = 1; i < data.size(); i++) {
            EditorData item = data.get(i);
            if (!TextUtils.isEmpty(item.source)
                    || !TextUtils.isEmpty(item.image)
                    || item.videoInfo != null
                    || item.poiSearchItemData != null
                    || item.power != null) {
                return true;
            }
        }

        return false;
    }

    private void init() {
        richEditor = new RichEditorRecycleView(context);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(DisplayUtil.dpToPx(context, 25.0F), 0, DisplayUtil.dpToPx(context, 25.0F), 0);
        richEditor.setLayoutParams(params);
        addView(richEditor);
    }

    /**
     * Null covers are dropped before they reach the list view.
     */
    public void addCover(ReviewedGridImage image) {
        if (image == null) {
            return;
        }
        richEditor.addCover(image);
    }


    public void addEntry(Object object) {
        if (object == null) {
            return;
        }
        richEditor.addEntry(object);
    }

    /**
     * A null or empty list adds nothing.
     */
    public void addPhoto(List<ReviewedGridImage> images) {
        if (images == null || images.isEmpty()) {
            return;
        }
        richEditor.addPhoto(images);
    }

    /**
     * Topics are annotations of type 2 carrying a name and a topic id, and changeText is passed
     * straight to the list view.
     */
    public void addTopic(String topicId, String topicName, boolean changeText) {
        Annotatios annotatios = new Annotatios();
        annotatios.setName(topicName);
        annotatios.setTopicId(topicId);
        annotatios.setType(2);
        richEditor.addTopic(annotatios, changeText);
    }

    public void addVideo() {
    }

    /**
     * Counts annotations of the given type across all blocks, adding up as it goes. After each
     * block that has annotations, reaching max shows the tips string resource as a toast and
     * returns false. For example, with max 3, two topics in block 1 and one in block 2 fail at
     * block 2. Null entries are skipped, and no blocks means true.
     */
    public boolean annotationCheck(int type, int max, int tips) {
        List<EditorData> datas = richEditor.getData();
        if (datas == null || datas.size() <= 0) {
            return true;
        }
        int count = 0;
        for (EditorData data : datas) {
            List<Annotatios> annotatios = data.annotatios;
            if (annotatios != null && annotatios.size() != 0) {

                for (Annotatios annotatio : annotatios) {
                    if (annotatio == null) {
                        continue;
                    }

                    if (annotatio.getType() == type) {
                        count++;
                    }
                }
                if (count >= max) {
                    ToastUtil.showToastInMiddle(getContext(), tips);
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Mentions are annotations of type 1. A missing account leaves the name null and the user id
     * empty.
     */
    public void atName(ArticleUserWrapper wapper, boolean saveState) {
        if (wapper == null) {
            return;
        }

        CommunityUser user = wapper.getAccount();

        String userName = user == null ? null : user.getNickName();


        Annotatios annotatios = new Annotatios();
        annotatios.setName(userName);
        annotatios.setUserId(user == null ? "" : user.getAccountId());
        annotatios.setType(1);
        richEditor.addAt(annotatios, saveState);
    }

    /**
     * Ready only with at least two blocks, a head title that is not blank after trim, a cover
     * image on the head, and body content according to checkContent. A title of three spaces
     * therefore blocks submission.
     */
    public boolean canSubmit() {
        List<EditorData> datas = richEditor.getData();

        return datas.size() >= 2
                &&
                !TextUtils.isEmpty(datas.get(0).source) && !TextUtils.isEmpty(datas.get(0).source.trim())
                && !TextUtils.isEmpty(datas.get(0).image)
                && checkContent();
    }

    /**
     * True when anything was entered: a head cover or title (whitespace counts), or content in
     * block 1. Only block 1 of the body is inspected, and block 0 must exist.
     */
    public boolean consume() {
        List<EditorData> datas = richEditor.getData();
        return !TextUtils.isEmpty(datas.get(0).image)
                || !TextUtils.isEmpty(datas.get(0).source)
                || (datas.size() >= 2 && (
                !TextUtils.isEmpty(datas.get(1).source)
                        || !TextUtils.isEmpty(datas.get(1).image)
                        || datas.get(1).videoInfo != null
                        || datas.get(1).poiSearchItemData != null
                        || datas.get(1).power != null));
    }


    /**
     * True if any block, the head included, carries the flag set by matchViolateImages or
     * setDraft.
     */
    public boolean containViolateImage() {
        List<EditorData> datas = richEditor.getData();
        for (EditorData data : datas) {
            if (data.isImageViolate) {
                return true;
            }
        }
        return false;
    }

    public void destroy() {

    }

    public int getContentLength() {
        return richEditor.getContentLength();
    }

    public List<EditorData> getData() {
        return richEditor.getData();
    }

    /**
     * Captures the index and the block list; violateImages is left null here.
     */
    public NoteDraft getDraft() {
        NoteDraft draft = new NoteDraft();
        draft.index = richEditor.getIndex();
        draft.editorDataList = richEditor.getData();
        return draft;
    }


    /**
     * Length of the head title, or 0 when the title is null.
     */
    public int getHeadTitleCount(){
        return richEditor.getData().get(0).source != null ? richEditor.getData().get(0).source.length() : 0;
    }

    /**
     * Counts TYPE_IMG blocks, but reports 0 whenever there are fewer than two blocks. getPoiCount
     * and getPowerCount follow the same pattern.
     */
    public int getImageCount() {
        List<EditorData> datas = richEditor.getData();
        if (datas != null && datas.size() > 1) {
            int count = 0;
            for (EditorData data : datas) {
                if (data.type == EditorDataType.TYPE_IMG) {
                    count++;
                }
            }
            return count;
        }

        return 0;
    }

    /**
     * Builds the submission model. Block 0 supplies the title text, title annotations and cover.
     * Each later block with at least one kind of content becomes a NoteSection, and empty blocks
     * are dropped. section stays null when only the head exists. For example, [head, empty text,
     * image] yields one image section.
     */
    public PostNote getNote() {
        List<EditorData> datas = richEditor.getData();
        PostNote note = new PostNote();
        note.title = new NoteSection();
        note.title.annotations = datas.get(0).annotatios;
        note.title.content = datas.get(0).source;

        note.cover = new DetailBean.ImagesBean();
        note.cover.url = datas.get(0).image;

        note.cover.width = datas.get(0).imageWidth;
        note.cover.height = datas.get(0).imageHeight;

        if (datas.size() > 1) {
            note.section = new LinkedList<>();
            for (int i = 1; i < datas.size(); i++) {
                EditorData item = datas.get(i);

                //只加入至少有一项内容的数据
                boolean isContentEnabled = false;
                if (!TextUtils.isEmpty(item.source)) {
                    isContentEnabled = true;
                }
                if (!TextUtils.isEmpty(item.image)) {
                    isContentEnabled = true;
                }
                if (item.poiSearchItemData != null) {
                    isContentEnabled = true;
                }
                if (item.power != null) {
                    isContentEnabled = true;
                }
                if (item.videoInfo != null) {
                    isContentEnabled = true;
                }

                if (!isContentEnabled) {
                    continue;
                }

                NoteSection section = new NoteSection();
                section.content = item.source;
                // Stores the name, so TYPE_IMG is saved as "image", which setNote maps back with
                // EditorDataType.from.
                section.type = item.type.getName();
                section.annotations = item.annotatios;

                // Image and video data are copied only when present, while poi and power are
                // copied even when null.
                if (!TextUtils.isEmpty(item.image)) {
                    section.image = new DetailBean.ImagesBean();
                    section.image.url = item.image;

                    section.image.width = item.imageWidth;
                    section.image.height = item.imageHeight;
                }

                if (item.videoInfo != null) {
                    section.videoInfo = item.videoInfo;
                    section.videoWidth = item.videoWidth;
                    section.videoHeight = item.videoHeight;
                }


                section.poi = item.poiSearchItemData;
                section.power = item.power;

                note.section.add(section);
            }

        }
        return note;
    }

    public int getPoiCount() {
        List<EditorData> datas = richEditor.getData();
        if (datas != null && datas.size() > 1) {
            int count = 0;
            for (EditorData data : datas) {
                if (data.type == EditorDataType.TYPE_POI) {
                    count++;
                }
            }
            return count;
        }

        return 0;
    }

    public int getPowerCount() {
        List<EditorData> datas = richEditor.getData();
        if (datas != null && datas.size() > 1) {
            int count = 0;
            for (EditorData data : datas) {
                if (data.type == EditorDataType.TYPE_POWER) {
                    count++;
                }
            }
            return count;
        }

        return 0;
    }

    /**
     * Flags blocks whose image URL is in urls. Flags already set are never cleared here, and the
     * view refreshes only if at least one block was flagged.
     */
    public void matchViolateImages(Set<String> urls) {
        if (urls == null) {
            return;
        }

        List<EditorData> datas = richEditor.getData();
        boolean changed = false;

        for (EditorData data : datas) {
            if (!TextUtils.isEmpty(data.image)) {
                if (urls.contains(data.image)) {
                    data.isImageViolate = true;
                    changed = true;
                }
            }
        }

        if (changed) {
            notifyEvent();
        }
    }

    public void notifyEvent() {
        richEditor.notifyEvent();
    }

    public void setClusterInput(IClusterInput clusterInput) {
        richEditor.setClusterInput(clusterInput);
    }

    /**
     * Replaces all blocks with the draft's blocks. A null draft, or one with fewer than two
     * blocks, leaves the current content untouched.
     */
    public void setDraft(NoteDraft draft) {
        if (draft == null || draft.editorDataList == null || draft.editorDataList.size() < 2) {
            return;
        }

        richEditor.getData().clear();

        List<EditorData> datas = draft.editorDataList;
        Set<String> urls = draft.violateImages;

        // When flagged URLs exist, isImageViolate is recomputed from the set, true or false, for
        // the head (even with a null image) and for each image block with a non-null image.
        // Without flagged URLs the saved flags stay as they are.
        if (urls != null && !urls.isEmpty()) {
            for (EditorData data : datas) {
                if (data.type == EditorDataType.TYPE_HEAD
                        || (data.type == EditorDataType.TYPE_IMG && data.image != null)) {
                    data.isImageViolate = draft.violateImages.contains(data.image);
                }
            }
        }


        richEditor.getData().addAll(datas);
        richEditor.setIndex(draft.index);
        richEditor.notifyEvent();
    }

    public void setEditorEvent(RichEditorAdapter.EditEvent event) {
        richEditor.setEditEvent(event);
    }

    /**
     * Rebuilds the blocks from a PostNote: first a head with the default title hint, filled with
     * the title and cover when present, then one block per section. A note without sections gets
     * one empty text block with the default hint, so at least two blocks always result.
     */
    public void setNote(PostNote note) {
        if (note == null) {
            return;
        }
        List<EditorData> datas = richEditor.getData();
        datas.clear();

        EditorData head = new EditorData(EditorDataType.TYPE_HEAD, "", getResources().getString(R.string.head_title_add));

        if (note.title != null) {
            head.source = note.title.content;
        }

        if (note.cover != null) {
            head.image = note.cover.url;
        }

        datas.add(head);

        if (note.section != null
                && note.section.size() > 0) {

            for (NoteSection section : note.section) {
                // EditorDataType.from throws UnsupportedOperationException for a null or unlisted
                // section type.
                EditorData data = new EditorData(EditorDataType.from(section.type), section.content);
                if (section.image != null) {
                    data.image = section.image.url;
                    data.imageWidth = section.image.width;
                    data.imageHeight = section.image.height;
                }
                if (section.videoInfo != null) {
                    data.videoInfo = section.videoInfo;
                    data.videoWidth = section.videoWidth;
                    data.videoHeight = section.videoHeight;
                }
                data.poiSearchItemData = section.poi;
                data.power = section.power;
                // The section's list replaces the block's own annotation list, even when the
                // section's list is null.
                data.annotatios = section.annotations;
                datas.add(data);
            }
        } else {
            EditorData data = new EditorData(EditorDataType.TYPE_EDIT, "",
                    getResources().getString(R.string.note_default_hint));
            datas.add(data);
        }

        richEditor.notifyEvent();
    }

    /**
     * Trims surrounding whitespace from text blocks through trim(EditorData), which respects
     * annotations, trims the head title plainly, then redraws.
     */
    public void trim() {
        List<EditorData> datas = richEditor.getData();
        if (datas == null) {
            return;
        }

        for (EditorData editorData : datas) {
            if (editorData.type == EditorDataType.TYPE_EDIT) {
                trim(editorData);
            } else if (editorData.type == EditorDataType.TYPE_HEAD) {
                if (!TextUtils.isEmpty(editorData.source)) {
                    editorData.source = editorData.source.trim();
                }
            }
        }

        richEditor.notifyEvent();
    }

    public void trim(EditorData editorData) {
        if (editorData == null) {
            return;
        }

        if (editorData.type != EditorDataType.TYPE_EDIT) {
            return;
        }

        if (TextUtils.isEmpty(editorData.source) || editorData.annotatios == null || editorData.annotatios.size() == 0) {
            return;
        }

        // Sentinels that let the first annotation set both bounds; start ends as the earliest
        // start and end as the latest end.
        int start = Integer.MAX_VALUE;
        int end = Integer.MIN_VALUE;
        // source is written last, so an exception swallowed below leaves the text unchanged.
        try {
            for (Annotatios annotatios : editorData.annotatios) {
                if (annotatios.getStart() < start) {
                    start = annotatios.getStart();
                }

                if (annotatios.getEnd() > end) {
                    end = annotatios.getEnd();
                }
            }

            String curText = editorData.source;
            int left = 0;
            int right = curText.length();

            // Stops at the earliest annotation start, so no annotated text is removed from the
            // front.
            while (left < right &&
                    curText.charAt(left) <= ' ' &&
                    left < start) {
                left++;
            }

            // Likewise stops at the latest annotation end.
            while (left < right && curText.charAt(right - 1) <= ' ' && right > end) {
                right--;
            }
            if (left > 0 || right < curText.length()) {
                curText = curText.substring(left, right);
            }


            // Only the leading cut moves offsets; removing trailing characters leaves them valid.
            for (Annotatios annotatios : editorData.annotatios) {
                annotatios.setStart(annotatios.getStart() - left);
                annotatios.setEnd(annotatios.getEnd() - left);
            }
            editorData.source = curText;
        } catch (Exception e) {
            //出错不管
        }
    }


}
