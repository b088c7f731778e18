/*
 * Callback carrying the changed attachment list and the affected position.
 */
package com.albevik.BSGrowthViewing.listener;

import com.albevik.BSGrowthViewing.bean.request.Attachment;

import java.util.List;

public interface AttachmentListListener {
    void onAttachmentsChanged(List<Attachment> attachments, int position);
}
