/*
 * Builds request bodies for community posts and long-form notes from UI-side models, and sends
 * them, along with multipart image uploads, through the Retrofit service that NioPowerNetwork
 * creates for CommunityRequest. Each static method converts its inputs into the request model
 * classes. Absent or empty inputs become null fields rather than empty collections or strings.
 * Each method returns the service's Observable without subscribing, so no request goes out until
 * the caller subscribes. The signed-in user id is read from AccountManager at call time, and the
 * methods share no state and need no call order.
 */
package com.nio.pe.niopower.community.article.net;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.evsano.common.base.utils.MD5Util;

import com.nio.pe.niopower.api.response.UploadImgsResponseData;
import com.nio.pe.niopower.community.article.model.ArticleCreateBean;
import com.nio.pe.niopower.community.article.model.CreateCommunityRequest;
import com.nio.pe.niopower.community.article.model.CreateNoteRequest;
import com.nio.pe.niopower.community.article.model.NoteSection;
import com.nio.pe.niopower.community.article.model.PostNote;
import com.nio.pe.niopower.community.view.Annotatios;
import com.nio.pe.niopower.coremodel.network.AccountManager;
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork;
import com.nio.pe.niopower.niopowerlibrary.BaseModel;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommunityCall {


    private static final String longTimeout = "long_timeout";


    /**
     * Sends a short post in which text, images, video and annotations are each optional, and each
     * absent part reaches the request as null.
     */
    public static Observable<BaseModel<ArticleCreateBean>> createCommunityPost(String content,
                                                                               List<Annotatios> annotation,
                                                                               List<String> imageUrl,
                                                                               String videoUrl,
                                                                               String videoCover,
                                                                               String videoName,Long videoLength) {
        // A null or empty image list leaves this null rather than an empty list, and each URL
        // fills both fields of its image entry.
        List<CreateCommunityRequest.CreatePostImageUrl> createPostImageUrls = null;
        if (imageUrl != null && !imageUrl.isEmpty()) {
            createPostImageUrls = new ArrayList<>();
            for (String url : imageUrl) {
                createPostImageUrls.add(new CreateCommunityRequest.CreatePostImageUrl(url, url));
            }
        }
        List<CreateCommunityRequest.Video> videoList =null;
        // A video is attached only when name, cover and URL are all non-empty, and the name fills
        // both of the first two constructor fields.
        if(!TextUtils.isEmpty(videoName)&&!TextUtils.isEmpty(videoCover)&&!TextUtils.isEmpty(videoUrl)){
            videoList =new ArrayList<>();
            Double seconds=null;
            // The length is divided by 1000 into a Double, so 12500 becomes 12.5; a null, zero or
            // negative length sends null instead.
            if(videoLength!=null&&videoLength>0){
                seconds =Double.valueOf( videoLength/1000D);
            }
            videoList.add(new CreateCommunityRequest.Video(videoName,videoName,videoCover,videoUrl,seconds));
        }
        List<CreateCommunityRequest.Annotation> annotationList =null;
        if(annotation!=null&&!annotation.isEmpty()){
            annotationList =new ArrayList<>();
            for (Annotatios annotatio :annotation) {
                // Copies each annotation's type, start, end, user id, topic id and name into the
                // request's own annotation type, keeping list order.
                annotationList.add(new CreateCommunityRequest.Annotation(annotatio.getType(),annotatio.getStart(),
                        annotatio.getEnd(),annotatio.getUserId(),annotatio.getTopicId(),annotatio.getName()));
            }
        }
        // Empty text is sent as null, so a post with only pictures has no content value.
        String text = TextUtils.isEmpty(content) ? null : content;
        CreateCommunityRequest createCommunityRequest =
                new CreateCommunityRequest(0,AccountManager.getUserId(),
                        text,createPostImageUrls,videoList,
                        annotationList);
        // Returns an unsubscribed Observable; the POST happens only when it is subscribed.
        return NioPowerNetwork.getInstance().create(CommunityRequest.class).communityCreate(createCommunityRequest);
    }


    /**
     * Hashes a random integer from 0 to 31 with MD5Util, passing null as the second argument.
     */
    public static String randomHash(){
        return MD5Util.md5(String.valueOf(new Random().nextInt(32)),null);
    }

    /**
     * Sends a note made of an optional title, an optional cover and an ordered list of sections.
     * The single video described by the trailing parameters is attached to every section whose
     * videoInfo is set.
     */
    public static Observable<BaseModel<ArticleCreateBean>> createNote(@NonNull PostNote postNote,
                                                                       String videoUrl,
                                                                       String videoCover,
                                                                       String videoName,Long videoLength) {
        CreateNoteRequest.EssayBody.Title title =null;
        if (postNote.title!=null){
            title = new CreateNoteRequest.EssayBody.Title(postNote.title.content);
        }
        CreateNoteRequest.EssayBody.Image cover =null;
        if(postNote.cover!=null){
            cover =new CreateNoteRequest.EssayBody.Image(postNote.cover.url,postNote.cover.url);
        }
        List<CreateNoteRequest.EssayBody.Section> sectionList =null;
        // A null section list sends null and an empty one sends an empty list. Null entries are
        // skipped, so the output keeps the order of the non-null inputs.
        if(postNote.section!=null){
            sectionList =new ArrayList<>();
            for(NoteSection noteSection:postNote.section){
                if(noteSection!=null){
                    List<CreateNoteRequest.EssayBody.Section.Annotation> annotationList =null;
                    if(noteSection.annotations!=null&&!noteSection.annotations.isEmpty()){
                        annotationList =new ArrayList<>();
                        for(Annotatios annotatio :noteSection.annotations){
                            annotationList.add(new CreateNoteRequest.EssayBody.Section.Annotation(annotatio.getType(),annotatio.getStart(),
                                    annotatio.getEnd(),annotatio.getUserId(),annotatio.getTopicId(),annotatio.getName()));
                        }
                    }
                    CreateNoteRequest.EssayBody.Image image =null;
                    if(noteSection.image!=null){
                        image =new CreateNoteRequest.EssayBody.Image(noteSection.image.url,noteSection.image.url);
                    }
                    CreateNoteRequest.EssayBody.Section.Video video =null;
                    // The section's own videoInfo only gates whether a video is added; the values
                    // come from the method parameters, and all three strings must be non-empty.
                    if(noteSection.videoInfo!=null&&!TextUtils.isEmpty(videoName)&&!TextUtils.isEmpty(videoCover)&&!TextUtils.isEmpty(videoUrl)){
                        Double seconds=null;
                        if(videoLength!=null&&videoLength>0){
                            seconds =Double.valueOf( videoLength/1000D);
                        }
                        video = new CreateNoteRequest.EssayBody.Section.Video(videoName,videoName,videoCover,videoUrl,seconds);
                    }

                    CreateNoteRequest.EssayBody.Section.Poi poi =null;
                    if(noteSection.poi!=null){
                        String poiName =noteSection.poi.getPoiName();
                        // Location is longitude then latitude joined by a comma, so lng 121.5 and
                        // lat 31.2 give "121.5,31.2".
                        String loc=noteSection.poi.lng+","+noteSection.poi.lat;
                        String address =noteSection.poi.getAddress();
                        // Builds an in-app deep link that carries name, location and address as
                        // query parameters. Uri.Builder percent-encodes each value, so spaces or
                        // commas in an address do not break the link.
                        Uri.Builder poiUriBuilder = Uri.parse("niopower://chargemap/mapnav").buildUpon();
                        poiUriBuilder.appendQueryParameter("poiname",poiName);
                        poiUriBuilder.appendQueryParameter("poiloc",loc);
                        poiUriBuilder.appendQueryParameter("poiaddress",address);
                        poi = new CreateNoteRequest.EssayBody.Section.Poi(loc,poiName,address,poiUriBuilder.toString());
                    }


                    CreateNoteRequest.EssayBody.Section.Power power =null;
                    if(noteSection.power!=null){
                        String id =noteSection.power.getPowerId();
                        String type = noteSection.power.getPowerType();
                        Boolean swapClone = noteSection.power.getSwapClone();
                        Uri.Builder uriBuilder;
                        // A null swapClone counts as false. The clone link carries only the id,
                        // while the other link also carries the type.
                        if(swapClone!=null&&swapClone){
                            uriBuilder = Uri.parse("niopower://chargemap/psclonedetail").buildUpon();
                            uriBuilder.appendQueryParameter("sourceId",id);
                        }else {
                            uriBuilder = Uri.parse("niopower://chargemap/sourcedetail").buildUpon();
                            uriBuilder.appendQueryParameter("sourceId",id);
                            uriBuilder.appendQueryParameter("sourceType",type);
                        }
                        power = new CreateNoteRequest.EssayBody.Section.Power(
                                id,
                                type,
                                swapClone,
                                noteSection.power.getName(),
                                noteSection.power.getAddress(),
                                noteSection.power.getDcNumber(),
                                noteSection.power.getAcNumber(),
                                uriBuilder.toString());
                    }
                    // Empty section text is sent as null, as createCommunityPost does with its
                    // content.
                    String content =null;
                    if(!TextUtils.isEmpty(noteSection.content)){
                        content =noteSection.content;
                    }
                    CreateNoteRequest.EssayBody.Section section =
                            new CreateNoteRequest.EssayBody.Section(
                            noteSection.type,content,annotationList,image,
                            video,poi,power);
                    sectionList.add(section);
                }

            }
        }
        // Title, cover and section list may each be null at this point.
        CreateNoteRequest.EssayBody body =new CreateNoteRequest.EssayBody(title,cover, sectionList);
        CreateNoteRequest createNoteRequest =new CreateNoteRequest(AccountManager.getUserId(),body);
        return NioPowerNetwork.getInstance().create(CommunityRequest.class).noteCreate(createNoteRequest);
    }


    public static Observable<BaseModel<UploadImgsResponseData>> uploadImages(List<File> fileList,boolean isNote) {
        List<MultipartBody.Part> parts = new ArrayList<>(fileList.size());
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            // Each file body is sent with the multipart/form-data type from MultipartBody.FORM.
            RequestBody requestBody = RequestBody.create(MultipartBody.FORM, file);
            String ext;
            // The extension includes the dot and is taken after the last dot, so "a.b.png" gives
            // ".png"; a name with no dot gets ".jpg".
            int dotIndex = file.getName().lastIndexOf('.');
            if(dotIndex>=0){
                ext =file.getName().substring(dotIndex);
            }else {
                ext =".jpg";
            }
            if(TextUtils.isEmpty(ext)){
                ext =".jpg";
            }
            // The upload name joins the current time in milliseconds, a random value from 0 to 999
            // and the list index, so index 2 of "x.png" becomes "<millis>-417-2.png". The index
            // keeps names distinct within one call even when the first two parts repeat.
            String name = System.currentTimeMillis() + "-" + ((int)(Math.random() * 1000)) + "-" + i +ext;
            // Every part uses the same form field name "files", and all parts go to the server in
            // a single request.
            MultipartBody.Part part = MultipartBody.Part.createFormData("files", name, requestBody);
            parts.add(part);
        }
        Observable<BaseModel<UploadImgsResponseData>> observable;

        observable= NioPowerNetwork.getInstance().create(CommunityRequest.class).uploadAndReviewImages( parts);

        return observable;
    }


}
