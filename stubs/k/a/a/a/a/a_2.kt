// Stand-in for GSYVideoPlayer's Exo2PlayerManager under its second shrunk name k.a.a.a.a.a_2: names the ExoPlayer
// engine for PlayerFactory.
package k.a.a.a.a

class a_2
