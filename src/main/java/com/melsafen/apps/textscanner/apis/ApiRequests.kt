/*
 * Declares the Retrofit endpoints: two multipart scan uploads that share the same text parts, and
 * a form-encoded history fetch. Every call suspends and returns the raw Response, so callers must
 * check the status and the body themselves.
 */
package com.melsafen.apps.textscanner.apis

import com.melsafen.apps.textscanner.responses.GetScansApiResponse
import com.melsafen.apps.textscanner.responses.ScanApiResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface ApiRequests {
    @Multipart
    @POST("visionapi/test.php")
    suspend fun scan(
        @Part("package_name") name: RequestBody,
        @Part("device_id") deviceId: RequestBody,
        @Part("device_type") deviceType: RequestBody,
        @Part images: List<MultipartBody.Part>
    ): Response<ScanApiResponse>

    /**
     * Chosen over the list overload when exactly one image part is passed, and it posts to a
     * different path.
     */
    @Multipart
    @POST("visionapi/")
    suspend fun scan(
        @Part("package_name") name: RequestBody,
        @Part("device_id") deviceId: RequestBody,
        @Part("device_type") deviceType: RequestBody,
        @Part image: MultipartBody.Part
    ): Response<ScanApiResponse>

    @FormUrlEncoded
    @POST("visionapi/get-scans.php")
    suspend fun getScans(@FieldMap params: Map<String, String>): Response<GetScansApiResponse>
}
