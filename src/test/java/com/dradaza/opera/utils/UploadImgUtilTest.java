/*
 * Checks the answers UploadImgUtil.upImage gives for a text file named .jpg, for a null path and
 * when no server can be reached. upload resets the fields, starts one upload and waits for the
 * callback.
 */
package com.dradaza.opera.utils;

import com.dradaza.opera.AppTestCase;
import com.dradaza.opera.model.response.UploadImgResponse;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class UploadImgUtilTest extends AppTestCase {
    /**
     * volatile because the callback may write these fields on a thread other than the test's.
     */
    private volatile UploadImgResponse answer;
    /**
     * Kept apart from answer because null is itself a valid answer.
     */
    private volatile boolean answered;

    @Test
    public void nonImagesAreRefusedAndFailuresAnswerNull() throws Exception {
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
        // Only the name says jpg; the refusal below comes from the text content.
        Files.write(text.toPath(), "only words, no picture".getBytes(StandardCharsets.UTF_8));
        upload(text.getPath());
        assertEquals(10001, answer.getCode());
        assertEquals("请上传图片文件", answer.getContent());
        assertNull(answer.getResult());

        upload(null);
        assertNull(answer);
        System.setProperty("opera.api", "http://127.0.0.1:1");
        upload(text.getPath());
        assertNull("no server", answer);
    }

    private void upload(String path) {
        answered = false;
        answer = null;
        UploadImgUtil.upImage(path, new UploadImgUtil.OnUploadImageCallback() {
            @Override
            public void onCallback(UploadImgResponse response) {
                answer = response;
                answered = true;
            }
        });
        waitFor("upload answered", () -> answered);
    }
}
