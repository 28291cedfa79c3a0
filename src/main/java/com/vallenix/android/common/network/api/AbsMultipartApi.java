/*
 * POST API that sends a multipart body built from form fields plus attached files or streams. The
 * super form is empty, and the real form is kept here, so its params go only into the multipart
 * entity. Attachments are queued with addFile or addStream before the request runs. The entity is
 * built in onPreProcess and set on the POST request. The response is read as text and handed to
 * the subclass's string decoder.
 */
package com.vallenix.android.common.network.api;

import android.util.Pair;

import com.vallenix.android.common.constant.FbEmptyConst;
import com.vallenix.android.common.exception.DecodeResponseException;
import com.vallenix.android.common.network.form.IForm;
import com.vallenix.android.common.network.http.SimpleMultipartEntity;
import com.vallenix.android.common.util.HttpUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * 支持multipart方式上传文件的Api抽象类
 */
public abstract class AbsMultipartApi<R> extends AbsPostApi<FbEmptyConst.EMPTY_FORM, R>
{
    /**
     * Source of the text parts; listParams is called on it for every entity built.
     */
    private IForm form;

    /**
     * Null until the first addFile call; keeps the order files are added in.
     */
    private List<Pair<String, File>> fileList;

    /**
     * Null until the first addStream call; each stream is read when the entity is written.
     */
    private List<Pair<String, InputStream>> streamList;

    public AbsMultipartApi(String url, IForm form)
    {
        // An empty form goes up so the base class adds no params of its own; the real form is
        // written only as multipart parts.
        super(url, FbEmptyConst.EMPTY_FORM_INSTANCE);
        this.form = form;
    }

    public AbsMultipartApi(String url, String id, List<InputStream> list, IForm form)
    {
        super(url, FbEmptyConst.EMPTY_FORM_INSTANCE);
        this.form = form;
    }

    /**
     * 添加文件到上传文件列表
     * 
     * @param file
     *            文件
     */
    public void addFile(String fileName, File file)
    {
        // Lazily created, so an API with no files keeps fileList null, and onCreateEntity then
        // checks the stream list.
        if (fileList == null)
        {
            fileList = new ArrayList<Pair<String, File>>();
        }
        fileList.add(new Pair<String, File>(fileName, file));
    }

    /**
     * 添加流到上传文件列表
     * 
     * @param in
     *            文件
     */
    public void addStream(String fileName, InputStream in)
    {
        if (streamList == null)
        {
            streamList = new ArrayList<Pair<String, InputStream>>();
        }
        streamList.add(new Pair<String, InputStream>(fileName, in));
    }

    @Override
    protected R decodeResponse(HttpResponse resp) throws DecodeResponseException
    {
        return decodeResponse(HttpUtils.responseToString(resp));
    }

    protected abstract R decodeResponse(String rawString);

    protected HttpEntity onCreateEntity()
    {
        SimpleMultipartEntity entity = new SimpleMultipartEntity();
        // Text parts come first, one per form param, before any file or stream part.
        for (NameValuePair pair : form.listParams())
        {
            entity.addPart(pair.getName(), pair.getValue());
        }
        // Files and streams are exclusive here: once any file is added, added streams are not
        // written.
        if (fileList != null)
        {
            for (Pair<String, File> pair : fileList)
            {
                entity.addPart(pair.first, pair.second);
            }
        }
        else if (streamList != null)
        {
            for (Pair<String, InputStream> pair : streamList)
            {
                // The stream's name is used both as the part name and as its file name.
                entity.addPart(pair.first, pair.first, pair.second);
            }
        }
        return entity;
    }

    @Override
    protected void onPreProcess(HttpUriRequest request)
    {
        // The base setup runs first, then the multipart entity is set on the request.
        super.onPreProcess(request);
        // The cast relies on the request coming from the POST task that AbsPostApi creates.
        HttpPost httpPost = (HttpPost) request;
        httpPost.setEntity(onCreateEntity());
    }

    @Override
    protected abstract void onSuccess(R r);
}
