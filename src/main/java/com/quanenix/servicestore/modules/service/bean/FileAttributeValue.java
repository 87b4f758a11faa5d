/*
 * File attribute as exchanged with the server through Jackson: size limit, name, content, file and
 * resource references, and file size. Two client-only fields sit alongside these, the local Uri
 * and an upload status, and both are excluded from JSON. Choosing a new local file through setUri
 * clears the resource reference and resets the status to NONE, so an earlier upload's state is not
 * carried over to the new file.
 */
package com.quanenix.servicestore.modules.service.bean;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.quanenix.servicestore.core.Defs;

import java.io.Serializable;

@JsonIgnoreProperties({"uri", "uploadStatus"})
public class FileAttributeValue implements Serializable
{
    @JsonProperty("MaxSize")
    private int maxSize;
    @JsonProperty("FileName")
    private String fileName;
    // Declared as Object, so Jackson fills it with whatever JSON shape arrives, such as a string,
    // a map or a list.
    @JsonProperty("Content")
    private Object content;
    @JsonProperty("FileReference")
    private String fileReference;
    @JsonProperty("ResourceReference")
    private String resourceReference;
    @JsonProperty("FileSize")
    private long fileSize;
    private Uri uri;
    // Starts at NONE; setUploadStatus takes a NonNull value, and setUri puts it back to NONE.
    private Defs.UploadStatus uploadStatus = Defs.UploadStatus.NONE;

    @JsonProperty("MaxSize")
    public int getMaxSize()
    {
        return maxSize;
    }

    @JsonProperty("MaxSize")
    public void setMaxSize(int maxSize)
    {
        this.maxSize = maxSize;
    }

    @JsonProperty("FileName")
    public String getFileName()
    {
        return fileName;
    }

    @JsonProperty("FileName")
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    @JsonProperty("Content")
    public Object getContent()
    {
        return content;
    }

    @JsonProperty("Content")
    public void setContent(Object content)
    {
        this.content = content;
    }

    public Uri getUri()
    {
        return uri;
    }

    public void setUri(Uri uri)
    {
        // Null reference whenever the uri changes
        resourceReference = null;
        this.uri = uri;
        // Reset after the new uri is stored, so the new file starts out not uploaded;
        // fileReference, fileName and fileSize are left unchanged.
        uploadStatus = Defs.UploadStatus.NONE;
    }

    public Defs.UploadStatus getUploadStatus()
    {
        return uploadStatus;
    }

    public void setUploadStatus(@NonNull Defs.UploadStatus uploadStatus)
    {
        this.uploadStatus = uploadStatus;
    }


    @JsonProperty("FileReference")
    public String getFileReference()
    {
        return fileReference;
    }

    @JsonProperty("FileReference")
    public void setFileReference(String fileReference)
    {
        this.fileReference = fileReference;
    }

    @JsonProperty("ResourceReference")
    public String getResourceReference()
    {
        return resourceReference;
    }

    @JsonProperty("ResourceReference")
    public void setResourceReference(String resourceReference)
    {
        this.resourceReference = resourceReference;
    }

    @JsonProperty("FileSize")
    public long getFileSize()
    {
        return fileSize;
    }

    @JsonProperty("FileSize")
    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }
}
