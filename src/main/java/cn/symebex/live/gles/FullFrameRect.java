package cn.symebex.live.gles;

import android.opengl.Matrix;

import cn.symebex.live.filter.IFilter;

/**
 * This class essentially represents a viewport-sized drawing surface for our EGL
 * output.
 */
public class FullFrameRect {
    private final Drawable2d mRectDrawable = new Drawable2d();
    private IFilter mFilter;
    /**
     * Public and mutable. Any write to it changes the transform used by every drawFrame() call.
     */
    public final float[] IDENTITY_MATRIX = new float[16];

    /**
     * Prepares the object.
     *
     * @param filter The filter to render with.
     */
    public FullFrameRect(IFilter filter) {
        mFilter = filter;
        Matrix.setIdentityM(IDENTITY_MATRIX, 0);
    }

    /**
     * Pass false when the EGL context is already gone. The filter is dropped either way, so
     * drawFrame() and changeProgram() must not be called afterwards.
     */
    public void release(boolean doEglCleanup) {
        if (mFilter != null) {
            if (doEglCleanup) {
                mFilter.releaseProgram();
            }
            mFilter = null;
        }
    }

    public IFilter getFilter() {
        return mFilter;
    }

    /**
     * Changes the filter that this object uses, releasing the previous one.
     */
    public void changeProgram(IFilter filter) {
        // Frees the old program before the swap. This needs a current filter, so it cannot follow
        // release().
        mFilter.releaseProgram();
        mFilter = filter;
    }


    public void drawFrame(int textureId) {
        // Draws the whole quad from vertex 0 with the identity transform.
        mFilter.onDraw(IDENTITY_MATRIX, mRectDrawable.getVertexArray(), 0,
                mRectDrawable.getVertexCount(), mRectDrawable.getCoordsPerVertex(),
                mRectDrawable.getVertexStride(),
                mRectDrawable.getTexCoordArray(), textureId,
                mRectDrawable.getTexCoordStride());
    }

}
