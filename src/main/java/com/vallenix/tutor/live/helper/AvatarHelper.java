/*
 * Caches user avatars as files in a directory and shows them in ImageViews through Picasso. Avatar
 * ids come from the episode-users or student-info APIs and go to downloadAvatars. Its AsyncTask
 * drops ids already cached with a non-empty file, fetches the rest as strings in one request,
 * decodes each with ByteConverter and writes it to a .tmp file that is then renamed into place.
 * Display uses the cached file when it exists, otherwise the image URL. Each id becomes a file
 * name, and isInDir's canonical-path check comes before the file is used, so an id cannot name a
 * file outside the directory.
 */
package com.vallenix.tutor.live.helper;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.data.User;
import com.vallenix.tutor.live.common.util.FileUtils2;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.network.ApiError;
import com.vallenix.tutor.live.network.RetryCallback;
import com.vallenix.tutor.live.network.api.EpisodesApi;
import com.vallenix.tutor.live.network.api.StudentApi;
import com.vallenix.tutor.live.storage.LiveDiskCacheHelper;
import com.squareup.picasso.Picasso;
import com.bramenia.android.common.util.ByteConverter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AvatarHelper {

    /**
     * Default directory for every method given a null dir. If creating it throws, it stays null in
     * release builds, and debug builds fail while the class initialises.
     */
    private static File avatarDir;
    static {
        try {
            avatarDir = LiveDiskCacheHelper.getRootChildDir("smallAvatar");
        } catch (IOException e) {
            e.printStackTrace();
            if (LiveAndroid.getSupports().isDebug()) {
                throw new RuntimeException("avatar dir init fail");
            }
        }
    }

    /**
     * Shared by all download tasks; the two load methods create their own API objects instead.
     */
    private static StudentApi studentApi = new StudentApi();

    /**
     * 异步加载课程中用户头像
     * @param episodeId
     */
    public static void loadEpisodeAvatars(int episodeId) {
        loadEpisodeAvatarsForFile(null, episodeId);
    }

    /**
     * Fetches the episode's users asynchronously, keeps the non-empty avatar ids and queues their
     * download into avatarDir, or into the default directory when it is null. onError is empty, so
     * a failed request leaves the cache unchanged.
     */
    public static void loadEpisodeAvatarsForFile(final File avatarDir, int episodeId) {
        new EpisodesApi().getEpisodeUsers(episodeId).enqueue(new RetryCallback<List<User>>() {
            @Override
            public void onSuccess(Call<List<User>> call, List<User> users) {
                List<String> avatarIds = new ArrayList<>();
                for (User user : users) {
                    if (!TextUtils.isEmpty(user.avatarId)) {
                        avatarIds.add(user.avatarId);
                    }
                }
                downloadAvatars(avatarDir, avatarIds);
            }

            @Override
            public void onError(Call<List<User>> call, ApiError e) {

            }
        });
    }

    /**
     * 异步加载学生的列表头像
     * @param ids
     */
    public static void loadStudentAvatars(final File avatarDir, String ids) {
        // Same flow as loadEpisodeAvatarsForFile, with users looked up by the given ids string
        // through getUserInfoByIds2.
        new StudentApi().getUserInfoByIds2(ids).enqueue(new RetryCallback<List<User>>() {
            @Override
            public void onSuccess(Call<List<User>> call, List<User> users) {
                List<String> avatarIds = new ArrayList<>();
                for (User user : users) {
                    if (!TextUtils.isEmpty(user.avatarId)) {
                        avatarIds.add(user.avatarId);
                    }
                }
                downloadAvatars(avatarDir, avatarIds);
            }

            @Override
            public void onError(Call<List<User>> call, ApiError e) {

            }
        });
    }

    /**
     * 异步下载头像
     * @param dir
     * @param avatarIds
     */
    public static synchronized void downloadAvatars(File dir, List<String> avatarIds) {
        // A null or empty list starts no task, and a null dir falls back to the default directory.
        if (avatarIds == null || avatarIds.isEmpty()) {
            return;
        }
        if (dir == null) {
            dir = avatarDir;
        }

        // The task gets the caller's list itself and removes already cached ids from it, so the
        // caller's list shrinks.
        new AvatarDownloadTask().execute(new AvatarTaskParam(dir, avatarIds));
    }

    public static void showAvatar(String avatarId, ImageView view) {
        showAvatarFromDir(null, avatarId, view);
    }

    public static void showAvatarWithPlaceholder(String avatarId, ImageView view, int placeholderId) {
        showAvatarFromDirWithPlaceholder(null, avatarId, view, placeholderId);
    }

    public static void showAvatarFromDir(File avatarDir, String avatarId, ImageView view) {
        showAvatarFromDirWithPlaceholder(avatarDir, avatarId, view, R.drawable.live_avatar_default);
    }

    /**
     * A null view is ignored, and an empty id shows only the placeholder. Otherwise the cached
     * file is loaded when it exists inside the directory; if not, the image is fetched from
     * StudentApi.getImageUrl with the placeholder shown meanwhile.
     */
    public static void showAvatarFromDirWithPlaceholder(File avatarDir, String avatarId, ImageView view,
        int placeholderId) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(avatarId)) {
            Picasso.with(view.getContext())
                .load(placeholderId)
                .into(view);
            return;
        }
        if (avatarDir == null) {
            avatarDir = AvatarHelper.avatarDir;
        }
        File file = new File(avatarDir, avatarId);
        if (file.exists() && isInDir(avatarDir, file)) {
            Picasso.with(view.getContext())
                .load(file)
                .placeholder(placeholderId)
                .into(view);
        } else {
            Picasso.with(view.getContext())
                .load(StudentApi.getImageUrl(avatarId))
                .placeholder(placeholderId)
                .into(view);
        }
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. The trailing
     * separator keeps dir /a/avatar from matching /a/avatarX. A null dir means the working
     * directory, and an IOException counts as outside.
     */
    private static boolean isInDir(File dir, File file) {
        try {
            String base = (dir == null ? new File("") : dir).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Holds the target directory and the id list, which is the caller's own list and is changed by
     * the task.
     */
    public static class AvatarTaskParam extends BaseData {
        private File avatarDir;

        private List<String> avatarIds;

        public AvatarTaskParam(File avatarDir, List<String> avatarIds) {
            this.avatarDir = avatarDir;
            this.avatarIds = avatarIds;
        }
    }

    /**
     * All work happens in doInBackground and nothing is returned; failures are logged or skipped
     * and never reach a caller.
     */
    public static class AvatarDownloadTask extends AsyncTask<AvatarTaskParam, Void, Void> {
        @Override
        protected Void doInBackground(AvatarTaskParam... params) {
            synchronized (this) {
                AvatarTaskParam param = params[0];
                List<String> avatarIds = param.avatarIds;
                File avatarDir = param.avatarDir;
                List<String> downloadedAvatars = new ArrayList<>();
                // Collects ids to skip: empty ids, ids that resolve outside the directory and ids
                // whose file exists with content. A zero-length file is deleted so that id is
                // downloaded again.
                for (String avatarId : avatarIds) {
                    if (TextUtils.isEmpty(avatarId)) {
                        downloadedAvatars.add(avatarId);
                    } else {
                        File file = new File(avatarDir, avatarId);
                        if (!isInDir(avatarDir, file)) {
                            downloadedAvatars.add(avatarId);
                        } else if (file.exists()) {
                            if (file.length() > 0) {
                                downloadedAvatars.add(avatarId);
                            } else {
                                file.delete();
                            }
                        }
                    }
                }
                // Removes every skipped id: ["a", "b", ""] with "a" cached becomes ["b"].
                avatarIds.removeAll(downloadedAvatars);
                if (avatarIds.isEmpty()) {
                    return null;
                }

                Response<List<String>> response = null;
                try {
                    // A synchronous call, since this already runs in the background; an
                    // IOException leaves response null, which the next check treats as failure.
                    response = studentApi.getAvatars2(avatarIds).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (response == null || !response.isSuccessful() || response.code() != 200) {
                    TagLogger.error("get avatar fail");
                    return null;
                }
                List<String> avatars = response.body();
                if (avatars == null || avatars.isEmpty()) {
                    return null;
                }
                // Response entries are matched to ids by position, so the server must return them
                // in request order; ids past the end of a shorter response are skipped.
                for (int i = 0; i < avatarIds.size() && i < avatars.size(); i++) {
                    String avatarId = avatarIds.get(i);
                    String avatarData = avatars.get(i);

                    File tempAvatarFile = new File(avatarDir, avatarId + ".tmp");
                    File avatarFile = new File(avatarDir, avatarId);
                    if (!isInDir(avatarDir, tempAvatarFile) || !isInDir(avatarDir, avatarFile)) {
                        continue;
                    }
                    // An id whose final file appeared after the first pass is left alone rather
                    // than overwritten.
                    if (avatarFile.exists()) {
                        continue;
                    }
                    // Writing to a fresh .tmp file and renaming it means the name that showAvatar
                    // checks never holds a partly written image.
                    FileUtils2.deleteRecursively(tempAvatarFile);
                    try {

                        byte[] avatarBytes = ByteConverter.decode(avatarData, 0);
                        FileUtils2.writeBytes(tempAvatarFile, avatarBytes);
                        if (tempAvatarFile.exists()) {
                            tempAvatarFile.renameTo(avatarFile);
                        }
                        // Loads the new file into Picasso's cache; an exception in decoding,
                        // writing or fetching skips only this id.
                        Picasso.with(LiveAndroid.getApplication()).load(avatarFile).fetch();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }
        }
    }
}
