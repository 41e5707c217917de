package app.video.player.render.model;

/**
 * One rendered video frame handed to a ResultCallback.
 */
public class RenderFrame {
}
