/*
 * Checks that picked files reach the TestServer through upload and can be fetched back byte for
 * byte. One test feeds album results straight into an UpLoadRecyclerView grid and compares each
 * stored file with its download. The other walks from the main screen to the avatar picker and
 * follows the chosen picture until it is stored on the user and drawn on the Mine page. Both sign
 * in as the head teacher first, so uploads go out as that user.
 */
package com.albevik.BSGrowthViewing.widget;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.albevik.BSGrowthViewing.R;
import com.albevik.BSGrowthViewing.TestServer;
import com.albevik.BSGrowthViewing.bean.request.Attachment;
import com.albevik.BSGrowthViewing.ui.MainActivity;
import com.albevik.BSGrowthViewing.ui.Screens;
import com.albevik.BSGrowthViewing.ui.UserInfoActivity;
import com.yanzhenjie.album.AlbumFile;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import schoolserver.Json;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 文件上传经备用地址（登录后指向用户的 WebFilePath）到后台，存下的文件按返回的地址取回
 */
@RunWith(RobolectricTestRunner.class)
public class FileUploadTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * TemporaryFolder creates and deletes its files for each test, so the picked files never
     * outlive it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** 附件网格（布置作业、评价等页面）：相册选回一张图和一段语音，逐个上传，附件路径指向存下的文件 */
    @Test
    public void pickedFilesBecomeAttachmentsServedUnderTheirPath() throws IOException {
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        File voice = folder.newFile("note.amr");
        Files.write(voice.toPath(), "#!AMR voice bytes".getBytes("UTF-8"));
        File photo = folder.newFile("photo.jpg");
        // A 40 by 30 solid red bitmap is written as PNG bytes under a .jpg name.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        UpLoadRecyclerView grid = new UpLoadRecyclerView(RuntimeEnvironment.getApplication());
        // Hands the grid the same result the album picker would deliver. Uploading starts at once,
        // which is why isUploading is already true on the next line.
        grid.resultAction().onAction(albumFiles(photo, voice));
        assertTrue(grid.isUploading());
        TestServer.await("uploads", () -> !grid.isUploading());

        List<Attachment> attachments = grid.getAttachments();
        // Both files became attachments, in the order they were picked: photo first, then voice.
        assertEquals("both uploaded", 2, attachments.size());
        String photoPath = attachments.get(0).getPath();
        String voicePath = attachments.get(1).getPath();
        assertTrue(photoPath, photoPath.startsWith("files/") && photoPath.endsWith(".jpg"));
        assertTrue(voicePath, voicePath.startsWith("files/") && voicePath.endsWith(".amr"));
        // Robolectric 的图片解码把任何文件都当作图片，压缩后的内容与原文件不同：比较存下的与取回的
        for (String path : Arrays.asList(photoPath, voicePath)) {
            byte[] stored = server.server().store().file(path);
            // Each stored file must exist and be non-empty, and fetching it through
            // PhotosView.fullUrl must return exactly those bytes.
            assertTrue(path, stored != null && stored.length > 0);
            assertArrayEquals(stored, Screens.download(PhotosView.fullUrl(path)));
        }
        // One upload request per picked file.
        assertEquals(2, server.server().callCount("v1/file/a_UploadBean"));
    }

    /** 我的 → 头部 → 个人信息 → 头像：相册选回的真实图片存到后台，回到“我的”时头部按后台的地址显示它 */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickedInTheAlbumIsStoredAndShownOnMine() throws IOException {
        // Native graphics mode makes Robolectric draw real pixels, so the colour of the picked
        // picture can be checked on the header image at the end.
        TestServer.signIn(TestServer.HEAD_TEACHER, TestServer.PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.click(main.get(), R.id.rbtn_mine);
        Screens.click(main.get(), R.id.rl_userinfo);
        UserInfoActivity info = Screens.follow(main.get(), UserInfoActivity.class);
        Screens.click(info, R.id.uv_icon);
        Screens.pickFromAlbum(info, Screens.picture(Color.rgb(30, 120, 200)));
        // Saving the avatar makes one updateUser call; the PhotoURL then stored on the user record
        // must point to an uploaded file.
        TestServer.await("the stored avatar", () -> server.server().callCount("v1/auth/updateUser") == 1);
        Screens.assertUploaded(server, Json.str(server.server().store().byId("users", "t-wang"), "PhotoURL"));

        info.finish();
        // Closing the info screen and pausing and resuming main makes the Mine page show the
        // header again, now from the stored address.
        main.pause().resume();
        Screens.awaitPicture(main.get().findViewById(R.id.iv_teacherIcon), Color.rgb(30, 120, 200));
    }

    /**
     * Each AlbumFile gets only its absolute path, which is all these tests set on it.
     */
    private static ArrayList<AlbumFile> albumFiles(File... files) {
        ArrayList<AlbumFile> result = new ArrayList<>();
        for (File file : Arrays.asList(files)) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setPath(file.getAbsolutePath());
            result.add(albumFile);
        }
        return result;
    }
}
