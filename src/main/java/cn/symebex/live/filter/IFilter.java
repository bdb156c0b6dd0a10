/*
 * Contract for a filter that draws a camera frame from a texture through vertex and
 * texture-coordinate buffers, reports its texture target, takes the texture size and frees its GL
 * program.
 */
package cn.symebex.live.filter;

import java.nio.FloatBuffer;

/**
 * 滤镜基类
 *
 */

public interface IFilter {

  //绘制相机图像
    void onDraw(float[] cameraMatrix, FloatBuffer vertexBuffer, int coordsPerVertexCount,
                int vertexStride, int texId, int textureType, FloatBuffer texBuffer,
                int texStride, int timestamp);
//获取纹理目标
    int getTextureTarget();

    void setTextureSize(int mTextureWidth, int mTextureHeight);

    void releaseProgram();
}
