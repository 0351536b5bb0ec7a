// Stand-in for GSYVideoPlayer's Exo2PlayerManager (shrunk name hn.a_2): names the ExoPlayer engine for PlayerFactory.
package hn

class a_2
