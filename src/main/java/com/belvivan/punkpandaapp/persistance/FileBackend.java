package com.belvivan.punkpandaapp.persistance;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Files the app keeps in its own files folder: the account's avatar pictures, named by their key.
 */
public class FileBackend {
    private final Context context;

    public FileBackend(Context context) {
        this.context = context;
    }

    private File getAvatarFile(String avatar) {
        return new File(new File(context.getFilesDir(), "avatars"), avatar);
    }

    public void writeAvatar(String avatar, byte[] data) throws IOException {
        File file = getAvatarFile(avatar);
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    /**
     * The Uri of the stored avatar file with that key, or null when there is none.
     */
    public Uri getAvatarUri(String avatar) {
        if (avatar == null || avatar.trim().isEmpty()) {
            return null;
        }
        File file = getAvatarFile(avatar.trim());
        return file.isFile() ? Uri.fromFile(file) : null;
    }
}
