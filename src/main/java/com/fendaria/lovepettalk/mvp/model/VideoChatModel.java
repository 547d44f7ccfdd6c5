/*
 * Model that asks the PetRepository singleton for the remaining video-chat time of one chat id,
 * passes the request through addObservable and returns it to the caller.
 */
package com.fendaria.lovepettalk.mvp.model;

import com.fendaria.lib.base.mvp.BaseModel;
import com.fendaria.lib.base.mvp.imvp.IView;
import com.fendaria.lovepettalk.api.PetRepository;

import io.reactivex.Observable;

public class VideoChatModel extends BaseModel {
    public VideoChatModel(IView rootView) {
        super(rootView);
    }

    public Observable getVideoChatRemainTime(String chatId) {
        return addObservable(PetRepository.getInstance().getVideoChatRemainTime(chatId));
    }

}
