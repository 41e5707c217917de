/*
 * Holds the shared state for a multi-image post: the index of the next image to upload and an
 * array of the keys already stored. The static accessors let the token callback, the upload
 * handler and the publish subscriber read and change this state. loadData must run before
 * uploadImages, which needs tokenModel.
 */
package app.ball.community;

import app.ball.api2.CourseRepository;
import app.ball.api2.PostApi;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ImageUploadPresenter extends BasePresenter<ImagePublishContract.ImageViewContract> implements ImagePublishContract.ImagePresenterContract {

    public CourseRepository tokenModel;
    public PostApi postModel;
    public int uploadIndex = 0;
    public String[] uploadedUrls;

    public ImageUploadPresenter(ImagePublishContract.ImageViewContract view) {
        super(view);
    }

    public static int getUploadIndex(ImageUploadPresenter presenter) {
        return presenter.uploadIndex;
    }

    /**
     * Post-increment, so it returns the index from before the increase; ImageUploadHandler ignores
     * the returned value.
     */
    public static int incrementUploadIndex(ImageUploadPresenter presenter) {
        return presenter.uploadIndex++;
    }

    public static String[] getUploadedUrls(ImageUploadPresenter presenter) {
        return presenter.uploadedUrls;
    }

    public static PostApi getPostModel(ImageUploadPresenter presenter) {
        return presenter.postModel;
    }

    @Override
    public void loadData() {
        tokenModel = new CourseRepository();
        postModel = new PostApi();
    }

    public static int setUploadIndex(ImageUploadPresenter presenter, int uploadIndex) {
        presenter.uploadIndex = uploadIndex;
        return uploadIndex;
    }

    @Override
    public void uploadImages(List<String> images, String title, String content, String[] topicIds, int height,int width, boolean reset) {
        // Only a reset call rewinds the index and sizes the key array to the list; later calls for
        // the same post keep both.
        if (reset) {
            uploadIndex = 0;
            uploadedUrls = new String[images.size()];

        }
        getView().showLoadingDialog();
        tokenModel.getQiniuToken("image")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageTokenCallback(this,images,title,content,topicIds,height,width));
    }
}
