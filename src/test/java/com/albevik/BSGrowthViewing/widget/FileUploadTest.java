package com.albevik.BSGrowthViewing.widget;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.api.UserRepository;
import com.albevik.BSGrowthViewing.bean.BaseBean;
import com.albevik.BSGrowthViewing.bean.custom.UploadBean;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.bean.response.UserBean;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 文件上传经备用地址（登录后指向用户的 WebFilePath）到后台，存下的文件按返回的地址取回
 */
@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {

    @Rule
    public TestServer server = new TestServer();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** 附件网格（布置作业、评价等页面）：相册选回一张图和一段语音，逐个上传，附件路径指向存下的文件 */
    @Test
    public void pickedFilesBecomeAttachmentsServedUnderTheirPath() throws IOException {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        File voice = folder.newFile("note.amr");
        Files.write(voice.toPath(), "#!AMR voice bytes".getBytes("UTF-8"));
        File photo = folder.newFile("photo.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        UpLoadRecyclerView grid = new UpLoadRecyclerView(RuntimeEnvironment.getApplication());
        grid.resultAction().onAction(albumFiles(photo, voice));
        assertTrue(grid.isUploading());
        TestServer.await("uploads", () -> !grid.isUploading());

        List<Attachment> attachments = grid.getAttachments();
        assertEquals("both uploaded", 2, attachments.size());
        String photoPath = attachments.get(0).getPath();
        String voicePath = attachments.get(1).getPath();
        assertTrue(photoPath, photoPath.startsWith("files/") && photoPath.endsWith(".jpg"));
        assertTrue(voicePath, voicePath.startsWith("files/") && voicePath.endsWith(".amr"));
        // Robolectric 的图片解码把任何文件都当作图片，压缩后的内容与原文件不同：比较存下的与取回的
        for (String path : Arrays.asList(photoPath, voicePath)) {
            byte[] stored = server.server().store().file(path);
            assertTrue(path, stored != null && stored.length > 0);
            assertArrayEquals(stored, get(PhotosView.fullUrl(path)));
        }
        assertEquals(2, server.server().callCount("v1/file/a_UploadBean"));
    }

    /** 头像（个人信息页）：上传后用返回的地址更新用户，返回的头像地址取回的就是上传的内容 */
    @Test
    public void avatarUploadUpdatesThePhoto() throws IOException {
        UserBean user = TestServer.signIn(TestServer.PARENT, TestServer.PASSWORD);
        byte[] picture = "avatar picture bytes".getBytes("UTF-8");
        UploadBean bean = new UploadBean();
        bean.setClassId(user.getClassId());
        bean.setFileStatus(5);
        bean.setFileExten(".jpg");
        bean.setFileBaseString(Base64.encodeToString(picture, Base64.DEFAULT));

        TestServer.Result<BaseBean<UserBean>> result = new TestServer.Result<>();
        new UserRepository().uploadAvatar(bean, user.getUserId(), user.getUserType(), result);
        result.await();
        assertNull(result.error);
        String photo = result.data.getTarget().getPhotoURL();
        assertTrue(photo, photo.startsWith(server.baseUrl() + "files/") && photo.endsWith(".jpg"));
        assertArrayEquals(picture, get(photo));
    }

    private static ArrayList<AlbumFile> albumFiles(File... files) {
        ArrayList<AlbumFile> result = new ArrayList<>();
        for (File file : Arrays.asList(files)) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(file.getAbsolutePath());
            result.add(albumFile);
        }
        return result;
    }

    private static byte[] get(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().bytes();
        }
    }
}
