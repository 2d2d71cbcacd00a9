/*
 * Serializes a local article draft: its text, picture ids, annotations, video, cover, duration and
 * a set of flagged images. It replaces default serialization with a matching
 * writeObject/readObject pair. The pair use a fixed stream order: version int, text, picture count
 * then each picture, annotation count then six values per annotation, video, cover, flagged-image
 * count then each image, and finally duration. Reordering, adding or removing a step in only one
 * of the two methods makes stored drafts unreadable. Writing also replaces null collections on the
 * instance with empty ones, and writes null or empty strings as "".
 */
package com.nio.pe.niopower.community.article.model;

import android.text.TextUtils;

import com.nio.pe.niopower.community.view.Annotatios;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @desc 本地文章草稿的数据结构
 */
public class Draft implements Serializable {

    /**
     * readObject stores whatever int the stream holds here, but writeObject always writes 0 rather
     * than this field, so a round trip leaves it at 0.
     */
    public int version = 0;

    public String text;

    public List<String> pics;

    public List<Annotatios> annotatios;

    public String video;

    public String cover;

    public long duration;

    //存放涉黄涉政的图片
    public Set<String> violateImages;

    /**
     * Each count is read before exactly that many entries, so a count and its entries must stay
     * adjacent. pics comes back as an ArrayList and violateImages as a HashSet.
     */
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        this.version = ois.readInt();

        this.text = (String) ois.readObject();

        int picSize = ois.readInt();
        this.pics = new ArrayList<>(picSize);
        for (int i = 0; i < picSize; i++) {
            String localId = (String) ois.readObject();
            this.pics.add(localId);
        }

        int atSize = ois.readInt();
        this.annotatios = new ArrayList<>(atSize);
        for (int i = 0; i < atSize; i++) {
            Annotatios item = new Annotatios();
            // userId and topicId are written without empty-string substitution, so a null written
            // here reads back as null. name always reads back non-null.
            item.setUserId((String) ois.readObject());
            item.setTopicId((String) ois.readObject());
            item.setName((String) ois.readObject());
            // start, end and type are ints read in the same order writeObject writes them.
            item.setStart(ois.readInt());
            item.setEnd(ois.readInt());
            item.setType(ois.readInt());
            this.annotatios.add(item);
        }

        this.video = (String) ois.readObject();

        this.cover = (String) ois.readObject();

        int vioSize = ois.readInt();
        this.violateImages = new HashSet<>(vioSize);
        for (int i = 0; i < vioSize; i++) {
            String image = (String) ois.readObject();
            this.violateImages.add(image);
        }

        // Duration is the final value in the stream, matching the last write in writeObject.
        this.duration = ois.readLong();
    }

    /**
     * Side effect: a null pics, annotatios or violateImages field is replaced on this object by an
     * empty collection before its count, 0, is written.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        // Always writes the literal 0, whatever version currently holds.
        oos.writeInt(0);

        // Null or empty text is written as "", so a draft with text == null reads back with text
        // equal to "".
        if (TextUtils.isEmpty(this.text)) {
            oos.writeObject("");
        } else {
            oos.writeObject(this.text);
        }

        if (this.pics == null) {
            this.pics = new ArrayList<>(0);
        }
        oos.writeInt(this.pics.size());
        for (String img : this.pics) {
            if (TextUtils.isEmpty(img)) {
                oos.writeObject("");
            } else {
                oos.writeObject(img);
            }
        }

        if (this.annotatios == null) {
            this.annotatios = new ArrayList<>(0);
        }
        oos.writeInt(this.annotatios.size());
        for (Annotatios item : this.annotatios) {
            oos.writeObject(item.getUserId());
            oos.writeObject(item.getTopicId());

            if (TextUtils.isEmpty(item.getName())) {
                oos.writeObject("");
            } else {
                oos.writeObject(item.getName());
            }

            oos.writeInt(item.getStart());
            oos.writeInt(item.getEnd());
            oos.writeInt(item.getType());
        }

        if (TextUtils.isEmpty(this.video)) {
            oos.writeObject("");
        } else {
            oos.writeObject(this.video);
        }

        if (TextUtils.isEmpty(this.cover)) {
            oos.writeObject("");
        } else {
            oos.writeObject(this.cover);
        }

        if (this.violateImages == null) {
            this.violateImages = new HashSet<>(0);
        }
        oos.writeInt(this.violateImages.size());
        // HashSet iteration order is unspecified, but the reader rebuilds a HashSet, so order does
        // not matter here.
        for (String image : violateImages) {
            if (TextUtils.isEmpty(image)) {
                oos.writeObject("");
            } else {
                oos.writeObject(image);
            }
        }

        oos.writeLong(this.duration);
    }

}
