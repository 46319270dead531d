/*
 * Carries the parts of one outgoing request as plain settable fields, with no checks or defaults.
 * Only the fields a request kind uses get set; the others stay null.
 */
package com.company.answerapp.http;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;

/**
 * What a request sends: the relative path, the form params, and the JSON body or files that the
 * other SimpleRequest constructors carry. makeParams fills it, BaseRequest.run reads it.
 */
public class RequestParams {
    private String url;
    private String paramsJson;
    /**
     * The caller's map is stored as is, not copied, so later changes the caller makes to it show
     * through getParams.
     */
    private HashMap<String, String> params;
    /**
     * fileName, files and type describe the files a request carries; type is an OkHttp MediaType
     * held beside them.
     */
    private String fileName;
    private List<File> files;
    private MediaType type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(String paramsJson) {
        this.paramsJson = paramsJson;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public MediaType getType() {
        return type;
    }

    public void setType(MediaType type) {
        this.type = type;
    }
}
