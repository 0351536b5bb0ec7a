/*
 * Registers seven fragment pages under the common group by putting path-keyed RouteMeta entries
 * into the table passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import account.media.ImageViewerFragment;

import app.pdf.PdfExFragment;

import java.util.Map;

import video.player.VideoPlayerFragment;

import common.web.YuYaWebFragment;

import app.pdf2.PdfFragment;

import account.media.ImageCropFragment;

import account.media.HeadViewerFragment;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Targets app.pdf.PdfExFragment. "/mireRix/PdfExFragment" routes to a different class.
    atlas.put("/common/PdfExFragment", RouteMeta.build(RouteType.FRAGMENT, PdfExFragment.class, "/common/pdfexfragment", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/PdfFragment", RouteMeta.build(RouteType.FRAGMENT, PdfFragment.class, "/common/pdffragment", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/VideoPlayerFragment", RouteMeta.build(RouteType.FRAGMENT, VideoPlayerFragment.class, "/common/videoplayerfragment", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/YuYaWebFragment", RouteMeta.build(RouteType.FRAGMENT, YuYaWebFragment.class, "/common/yuyawebfragment", "common", null, -1, Integer.MIN_VALUE));
    // This key has three segments, but only the first one, common, selects the group. The second
    // common is just part of the key, and the lower-cased path keeps it as well.
    atlas.put("/common/common/ImageViewerFragment", RouteMeta.build(RouteType.FRAGMENT, ImageViewerFragment.class, "/common/common/imageviewerfragment", "common", null, -1, Integer.MIN_VALUE));
    // As with the two paths around it, the middle segment (crop) only lengthens the key. A caller
    // must spell out /common/crop/ImageCropFragment in full, since the table is read by whole key.
    atlas.put("/common/crop/ImageCropFragment", RouteMeta.build(RouteType.FRAGMENT, ImageCropFragment.class, "/common/crop/imagecropfragment", "common", null, -1, Integer.MIN_VALUE));
    atlas.put("/common/head/HeadViewerFragment", RouteMeta.build(RouteType.FRAGMENT, HeadViewerFragment.class, "/common/head/headviewerfragment", "common", null, -1, Integer.MIN_VALUE));
  }
}
