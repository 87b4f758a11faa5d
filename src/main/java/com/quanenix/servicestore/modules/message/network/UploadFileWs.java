package com.quanenix.servicestore.modules.message.network;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.quanenix.servicestore.core.app.ApplicationContext;
import com.quanenix.servicestore.core.utils.Globals;
import com.quanenix.servicestore.data.AuthRequest;
import com.quanenix.servicestore.data.RequestHandler;
import com.quanenix.servicestore.modules.message.bean.UploadFile;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public class UploadFileWs extends AuthRequest<Void> {

    private final String twoHyphens = "--";
    private final String lineEnd = "\r\n";
    /**
     * The boundary is fixed when the request is built, so the Content-Type header and every
     * delimiter in the body use the same value.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    private final String mimeType = "multipart/form-data;boundary=" + boundary;
    private UploadFile uploadFile;
    /**
     * This flag is set by cancel() and read by the writing thread; AtomicBoolean makes the change
     * visible across threads.
     */
    private AtomicBoolean atomicBoolean = new AtomicBoolean(false);
    private final boolean sendPayload;
    private String loadingMessage;

    public UploadFileWs(UploadFile uploadFile, boolean sendPayload, String loadingMsg, String authToken, String url, @NonNull RequestHandler<Void> responseHandler) {
        super(authToken, Method.POST, url, responseHandler);
        this.uploadFile = uploadFile;
        this.sendPayload = sendPayload;
        this.loadingMessage = loadingMsg;
    }

    @Override
    public String getBodyContentType() {
        return mimeType;
    }

    @Override
    public void writeLargeBody(DataOutputStream writer) throws AuthFailureError {
        InputStream inputStream = null;
        try {
            Uri filePath = uploadFile.getAttributeValue().getFileValue().getUri();
            String p = filePath.toString();
            // A URI with any other scheme leaves inputStream null, so nothing is written.
            if (p.startsWith("file://"))
                inputStream = new FileInputStream(filePath.getPath());
            else if (p.startsWith("content://"))
                inputStream = ApplicationContext.get().getContentResolver().
                        openInputStream(filePath);

            if (inputStream != null) {
                // Returning early leaves the body empty, or without its closing delimiter if the
                // cancel arrives after the part is written.
                if (atomicBoolean.get()) {
                    return;
                }
                writePart(writer, inputStream, uploadFile.getAttributeValue().getFileValue()
                        .getFileName());

                if (atomicBoolean.get()) {
                    return;
                }
                writeEnd(writer);
            }
        } catch (Exception e) {
            // Any failure is wrapped unchecked, including the "CANCELED" exception thrown by
            // writePart.
            throw new RuntimeException(e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void writeEnd(DataOutputStream writer) throws Exception {
        // The closing delimiter is the boundary wrapped in "--" on both sides, ending the
        // multipart body.
        String endString = twoHyphens + boundary + twoHyphens + lineEnd;
        writer.writeBytes(endString);

    }

    @Override
    public void cancel() {
        super.cancel();
        // The flag is set after the base cancel, so a loop in progress stops at its next check.
        atomicBoolean.set(true);
    }

    @Override
    public boolean hasLargeBody() {
        return sendPayload;
    }

    private void buildTextPart(DataOutputStream writer, String paramName, String paramValue) throws
            IOException {

        // first line 1
        String firstLine = twoHyphens + boundary + lineEnd;
        writer.writeBytes(firstLine);

        // second Line 2
        String secondLine = "Content-Disposition: form-data; name=\"" + paramName + "\"" + lineEnd;
        writer.writeBytes(secondLine);

        // third line 3
        String contentTypeLine = "Content-Type: text/plain; charset=UTF-8" + lineEnd;
        writer.writeBytes(contentTypeLine);
        writer.writeBytes(lineEnd);

        // fourth line 4

        writer.writeBytes(paramValue + lineEnd);
    }

    private void writePart(DataOutputStream writer, InputStream in, String fileName) throws
            IOException {

        // first line 1
        String firstLine = twoHyphens + boundary + lineEnd;
        writer.writeBytes(firstLine);

        // second line 2
        String secondLine = "Content-Disposition: form-data; name=\"uploaded_file\"; filename=\""
                + fileName + "\"" + lineEnd;
        writer.writeBytes(secondLine);

        // third line 3
        writer.writeBytes(lineEnd);
        long uploadSize = 0;
        // The file is read in chunks of 1 MiB (1,048,576 bytes).
        int maxBufferSize = 1024 * 1024;
        int bufferSize = maxBufferSize;
        byte[] buffer = new byte[bufferSize];
        int bytesRead = in.read(buffer, 0, bufferSize);
        while (bytesRead > 0) {
            // On cancel the writer is closed before throwing, so nothing more can be written to
            // the connection.
            if (atomicBoolean.get()) {
                writer.close();
                throw new RuntimeException("CANCELED");
            }

            uploadSize = uploadSize + bytesRead;
            // Multiplying before dividing keeps integer precision: after the first 1,048,576-byte
            // chunk of a 3,000,000-byte file, 104,857,600 / 3,000,000 gives 34%.
            Globals.showLoadingString(loadingMessage + "\n" + 100 * uploadSize / uploadFile
                    .getAttributeValue().getFileValue().getFileSize() + "%");
            writer.write(buffer, 0, bytesRead);
            bytesRead = in.read(buffer, 0, bufferSize);
        }

        // fourth line 4
        writer.writeBytes(lineEnd);
    }
}
