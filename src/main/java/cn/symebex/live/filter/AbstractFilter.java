/*
 * Declares the steps a concrete OpenGL filter implements: building its program, looking up and
 * binding shader variables and a texture, drawing a vertex range, and undoing the bindings. No
 * call order or shared state is defined here.
 */
package cn.symebex.live.filter;

import android.content.Context;

import java.nio.FloatBuffer;

/**
 * 滤镜基类
 *
 */

public abstract class AbstractFilter {

    //编译OpenGL代码
    protected abstract int createProgram(Context context);

    /**
     * Looks up shader variable locations.
     */
    protected abstract void getGLSLValues();

    //绑定变量
    protected abstract void bindGLSLValues(float[] cameraMatrix, FloatBuffer vertexBuffer, int coordsPerVertexCount, int vertexStride, FloatBuffer texCoordBuffer, int texCoordStride);

    //取消绑定变量
    protected abstract void unbindGLSLValues();

    protected abstract void bindTexture(int textureId);

    //取消绑定的状态
    protected abstract void unbindTexture();

    protected abstract void drawArrays(int firstVertex, int vertexCount);

    protected abstract void useProgram();

    protected abstract void disuseProgram();

}
