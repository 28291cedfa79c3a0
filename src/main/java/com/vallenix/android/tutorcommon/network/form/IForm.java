/*
 * Supplies the name-value pairs an HttpTask turns into a url query or a url-encoded body.
 */
package com.vallenix.android.tutorcommon.network.form;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * The parameters of an api call: the query of a GET, the form body of a POST.
 */
public interface IForm {

    List<NameValuePair> listParams();
}
