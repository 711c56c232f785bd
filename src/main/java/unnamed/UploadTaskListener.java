package unnamed;

/** Told by the statistics cache worker when records wait in the database for the upload (state 2). */
interface UploadTaskListener extends TaskListener {

    void updateState(int state);
}
