/*
 * Model that requests the details of a long video by video id and album id from the PetRepository
 * singleton, passes the stream through addObservable and returns it.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

public class VideoModel extends BaseModel {
    public VideoModel(IView rootView) {
        super(rootView);
    }

    public Observable getLongVideoDetail(String videoId,String albumId) {
        return addObservable(PetRepository.getInstance().getLongVideoDetail(videoId,albumId));
    }

}
