// Stand-in for Qiniu's storage Configuration: the upload stand-in needs none of these settings.
package com.qiniu.android.storage;

public class Configuration {
    public static final int RESUME_UPLOAD_VERSION_V2 = 2;

    /**
     * Every setting is ignored; buildV2 returns an empty Configuration.
     */
    public static class Builder {
        public Builder useHttps(boolean useHttps) {
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean concurrent) {
            return this;
        }

        public Builder resumeUploadVersion(int version) {
            return this;
        }

        public Builder concurrentTaskCount(int count) {
            return this;
        }

        public Configuration buildV2() {
            return new Configuration();
        }
    }
}
