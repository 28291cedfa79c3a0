/*
 * Sends a multipart POST built from the fields of a separate form plus any files or streams added
 * before sending, then hands the response text to the subclass's decodeResponse(String). The form
 * given to AbsPostApi is the empty form; the real form is kept in a field and read only when
 * onPreProcess builds the entity. addFile and addStream must therefore be called before the
 * request runs.
 */
package com.vallenix.android.tutorcommon.network.api;

import android.util.Pair;

import com.vallenix.android.tutorcommon.constant.FbEmptyConst;
import com.vallenix.android.tutorcommon.exception.DecodeResponseException;
import com.vallenix.android.tutorcommon.network.form.IForm;
import com.vallenix.android.tutorcommon.network.http.SimpleMultipartEntity;
import com.vallenix.android.tutorcommon.util.HttpUtils;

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
 * 
 * 发起http multipart post请求并解析服务器返回
 * 
 * 
 */
public abstract class AbsMultipartApi<R> extends AbsPostApi<FbEmptyConst.EMPTY_FORM, R> {

    private List<Pair<String, File>> fileList;
    private List<Pair<String, InputStream>> streamList;
    private IForm form;
	
	public AbsMultipartApi(String url, IForm form) {
		super(url, FbEmptyConst.EMPTY_FORM_INSTANCE);
		this.form = form;
	}

	public AbsMultipartApi(String url, String fileName, List<InputStream> ins, IForm form) {
		super(url, FbEmptyConst.EMPTY_FORM_INSTANCE);
		this.form = form;
	}
	
	public void addFile(String name, File f) {
		if (fileList == null) {
			fileList = new ArrayList<Pair<String,File>>();
		}
		// The list keeps call order and duplicates, and each pair is passed to addPart in that
		// order.
		fileList.add(new Pair(name, f));
	}
	
	public void addStream(String name, InputStream stream) {
		if (streamList == null) {
			streamList = new ArrayList<Pair<String,InputStream>>();
		}
		streamList.add(new Pair(name, stream));
	}
	
    @Override
    protected R decodeResponse(HttpResponse response) throws DecodeResponseException {
    	String resp = HttpUtils.responseToString(response);
    	return decodeResponse(resp);
    }
    
    protected abstract R decodeResponse(String response);
    

    @Override
    protected void onPreProcess(HttpUriRequest request) {
    	super.onPreProcess(request);
    	HttpEntity entity = onCreateEntity();
    	((HttpPost)request).setEntity(entity);
    }
    
    protected HttpEntity onCreateEntity() {
    	SimpleMultipartEntity entity = new SimpleMultipartEntity();
    	
    	// retrieve all params passed from form.
    	
    	List<? extends NameValuePair> formParams = form.listParams();
    	// form must not be null, and each of its parameters becomes a text part named after the
    	// parameter.
    	for (NameValuePair bnv : formParams) {
    		entity.addPart(bnv.getName(), bnv.getValue());
    	}
    	
    	if (fileList != null) {
    		for (Pair<String, File> pair : fileList) {
    			entity.addPart(pair.first, pair.second);
    		}
 
    	} else if (streamList != null) {
    		for (Pair<String, InputStream> pair : streamList) {
    			entity.addPart(pair.first, pair.first, pair.second);
    		}
    	}

    	return entity;
    }
    
    /**
     * Redeclared abstract so that every subclass must handle the decoded result itself.
     */
    @Override
    protected abstract void onSuccess(R result);
}
