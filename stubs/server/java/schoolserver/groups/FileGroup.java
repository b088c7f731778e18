/*
 * Stands in for: the school's file host (group "file" at the user's WebFilePath, reached through the app's
 * backup Retrofit client, RetrofitClient.setBackupBaseUrl) – see schoolserver.SchoolServer.
 */
package schoolserver.groups;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import schoolserver.ApiError;
import schoolserver.Call;
import schoolserver.Group;
import schoolserver.Json;
import schoolserver.Routes;

/**
 * 文件上传：api/EventModel.uploadFile（v1/file/a_UploadBean，附件、主题图标…，经 utils/ImageUploader、
 * service/UploadService、widget/UpLoad*RecyclerView）和 api/UserRepository.uploadAvatar（v1/file/uploadFile，头像）。
 * <p>
 * UploadBean {FileKey, FileBaseString (Base64), FileExten (".jpg", with the dot), FileStatus, Offset, FileBytes,
 * ClassId, AttachType}. FileStatus 5 = the file is complete with this request.
 * <ul>
 *   <li>A whole file (FileStatus 5, no FileKey, Offset 0): stored with Store.putFile; the answer's Target is its
 *   full address ("http://127.0.0.1:port/files/upload/file-n.jpg", served by GET files/...), which AddThemeActivity
 *   shows and submits as the theme logo; the upload grids keep attachments relative to WebFilePath.</li>
 *   <li>A chunk (断点上传: a FileKey, an Offset, or a FileStatus other than 5): the part's bytes (FileBaseString,
 *   else FileBytes) are written at Offset into the upload named by FileKey (a new key when none is given); Offset
 *   may go back (a part sent again) but not beyond the bytes received. The part with FileStatus 5 stores the file.
 *   The answer's Target is bean/response/BrokeUploadBean as JSON text: FileKey, and FilePath once complete.</li>
 * </ul>
 */
public class FileGroup implements Group {

    /** FileStatus of the request that completes the file */
    private static final int COMPLETE = 5;

    /** Uploads in progress by FileKey */
    private final Map<String, byte[]> pending = new HashMap<>();
    private final Map<String, String> extensions = new HashMap<>();

    @Override
    public void register(Routes routes) {
        routes.post("v1/file/a_UploadBean", this::upload)
                .post("v1/file/uploadFile", this::upload);
    }

    private Object upload(Call call) {
        byte[] data = data(call);
        String key = call.str("FileKey");
        long offset = (long) call.number("Offset");
        int status = call.integer("FileStatus");
        if (key == null && offset == 0 && status == COMPLETE) {
            return call.url(call.store().putFile(call.str("FileExten"), data));
        }
        if (key == null) {
            key = call.store().newId("upload");
        }
        byte[] received = pending.getOrDefault(key, new byte[0]);
        if (offset < 0 || offset > received.length) {
            throw new ApiError("偏移量错误：已收到 " + received.length + " 字节");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(received, 0, (int) offset);
        out.write(data, 0, data.length);
        byte[] file = out.toByteArray();
        if (call.given("FileExten")) {
            extensions.put(key, call.str("FileExten"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("FileKey", key);
        if (status == COMPLETE) {
            pending.remove(key);
            answer.addProperty("FilePath", call.store().putFile(extensions.remove(key), file));
        } else {
            pending.put(key, file);
        }
        return Json.GSON.toJson(answer);
    }

    /** The part's bytes: FileBaseString (Base64, line breaks allowed), else FileBytes (one byte per number). */
    private static byte[] data(Call call) {
        String base64 = call.str("FileBaseString");
        if (base64 != null) {
            try {
                return Base64.getMimeDecoder().decode(base64);
            } catch (IllegalArgumentException e) {
                throw new ApiError("文件内容不是 Base64");
            }
        }
        JsonElement bytes = call.body().get("FileBytes");
        if (bytes == null || !bytes.isJsonArray()) {
            return new byte[0];
        }
        JsonArray array = bytes.getAsJsonArray();
        byte[] data = new byte[array.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) array.get(i).getAsInt();
        }
        return data;
    }
}
