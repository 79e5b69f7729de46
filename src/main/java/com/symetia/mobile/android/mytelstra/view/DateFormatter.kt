/*
 * Stateless static helpers (all JvmStatic on one object) for several unrelated jobs: sizing,
 * clearing and zipping files; bitrate, list, byte and hex arithmetic; planar geometry on JTS
 * coordinates; bridges between Kotlin and Java class objects and kotlinx.serialization; URL
 * parsing and timed socket connects; GPS configuration; and date formatting and time slicing. The
 * only shared state is three constants: two log tags and ONE_HOUR. A few helpers feed one another:
 * buildGpsConfiguration produces the GpsConfiguration that requestLocationUpdates reads,
 * pingSocket resolves a host and delegates to connectSocket, splitTimeRanges steps with
 * nextMultiple, and directorySize and deleteDirectoryContents call themselves for subdirectories.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package com.symetia.mobile.android.mytelstra.view

import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.util.Pair
import com.v3d.android.library.core.configuration.GpsConfiguration
import com.v3d.android.library.location.client.LocationClient
import com.v3d.android.library.location.client.LocationRequest
import com.v3d.equalcore.internal.alerting.engine.alerts.AbstractAlert
import com.v3d.equalcore.internal.alerting.engine.alerts.ApplicationsVolumeAlert
import com.v3d.equalcore.internal.alerting.engine.alerts.BatteryAlert
import com.v3d.equalcore.internal.alerting.engine.alerts.MobileVolumeAlert
import com.v3d.equalcore.internal.alerting.engine.alerts.NetstatAlert
import com.v3d.equalcore.internal.alerting.engine.alerts.RoamingVolumeAlert
import com.v3d.equalcore.internal.alerting.engine.alerts.VoiceAlert
import com.v3d.equalcore.internal.alerting.engine.alerts.WifiVolumeAlert
import com.v3d.equalcore.internal.configuration.server.model.Gps
import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration
import com.v3d.equalcore.internal.handsfreedetection.enums.HandsFreeConnectionState
import com.v3d.equalcore.internal.kernel.KernelMode
import com.v3d.equalcore.internal.kernel.actions.KernelRepository
import com.v3d.equalcore.internal.license2.License
import com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input.TimeRange
import com.v3d.equalcore.internal.settings2.UserSettings
import com.vividsolutions.jts.algorithm.NotRepresentableException
import com.vividsolutions.jts.geom.Coordinate
import com.vividsolutions.jts.util.AssertionFailedException
import k.e.b.a.log.LogUtil
import kotlinx.serialization.Decoder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialDescriptor
import kotlinx.serialization.UpdateNotSupportedException
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import okio.SegmentedByteString
import okio.internal.HEX_DIGIT_CHARS
import org.json.JSONStringer
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.MalformedURLException
import java.net.Socket
import java.net.URL
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.reflect.KClass

object DateFormatter{
    /**
     * Log tag for the file helpers, createRandomUploadFile and zipFiles.
     */
    private const val TAG = "V3D-EQ-FILE-UTILS"

    /**
     * Log tag for the network helpers, connectSocket and pingSocket.
     */
    private const val HTTP_TAG = "V3D-EQ-HTTP-UTILS"

    @JvmStatic
    fun directorySize(dir: File): Long {
        var size: Long = 0
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                if (file.isDirectory) {
                    size += directorySize(file)
                }
                size += file.length()
            }
        }
        return size
    }
    
    @JvmStatic
    fun handsFreeStateFromCode(code: Int): HandsFreeConnectionState {
        return when (code) {
            0, 10 -> HandsFreeConnectionState.DISCONNECTED
            1, 11 -> HandsFreeConnectionState.CONNECTING
            2, 12 -> HandsFreeConnectionState.CONNECTED
            3, 13 -> HandsFreeConnectionState.DISCONNECTING
            else -> HandsFreeConnectionState.UNKNOWN
        }
    }

    @JvmStatic
    fun calculateBitrateFloat(data: Long?, time: Long?): Float? {
        if (data == null || time == null || data <= 0L || time <= 0L) {
            return null
        }
        return data / 1000.0f / (time / 1000.0f) * 8.0f
    }

    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? {
        return if (list.size > 0) list[0] else null
    }

    @JvmStatic
    fun nextMultiple(value: Long, multiple: Long): Long {
        return (value / multiple + 1L) * multiple
    }

    @JvmStatic
    fun <T> lastOrNull(list: List<T>): T? {
        return if (list.size > 0) list[list.size - 1] else null
    }
    @JvmStatic
    fun deleteDirectoryContents(dir: File) {
        dir.listFiles()?.let {
            it.forEach { file -> if (file.isDirectory) {
                deleteDirectoryContents(file)
            }
                file.delete()}
        }
    }

    @JvmStatic
    fun isInformational(code: Int): Boolean = code in 100..199

    @JvmStatic
    fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
        if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException(
                "size=" + size + " offset=" + offset + " byteCount=" + byteCount
            )
        }
    }

    @JvmStatic
    fun closeWithSuppressed(
        resource: Closeable?,
        thrown: Throwable?
    ) {
        if (resource == null) {
            return
        }

        if (thrown == null) {
            resource.close()
            return
        }

        try {
            resource.close()
        } catch (suppressed: Throwable) {
            if (thrown !== suppressed) {
                thrown.addSuppressed(suppressed)
            }
        }
    }

    @JvmStatic
    fun maxValue(values: List<Long>): Long? {
        if (values.size > 0) {
            var max: Long? = null
            for (value in values) {
                if (max == null || value > max) {
                    max = value
                }
            }
            return max
        } else {
            return null
        }
    }
    @JvmStatic
    fun minValue(values: List<Long>): Long? {
        if (values.size > 0) {
            var min: Long? = null
            for (value in values) {
                if (min == null || value < min) {
                    min = value
                }
            }
            return min
        } else {
            return null
        }
    }

    @JvmStatic
    fun SerialDescriptor.getElementDescriptors(): List<SerialDescriptor> {
        return (0 until elementsCount).map { getElementDescriptor(it) }
    }
    @JvmStatic
    fun<T:Any> KClass<T>.toJavaClass(): Class<T> = this.java

    @JvmStatic
    fun<T:Any> KClass<T>.toJavaObjectClass(): Class<T> = (if(!this.java.isPrimitive){
        this.java
    }else{
        when(this.java.name){
            "double" -> Double::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "long" -> Long::class.javaObjectType
            "int" -> Int::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "char" -> Char::class.javaObjectType
            "boolean" -> Boolean::class.javaObjectType
            "void" -> Void::class.java
            else -> this.java
        }
    }) as Class<T>

    @JvmStatic
    fun<T:Any> Class<T>.toKotlinClass():KClass<T> = (this as Class<Any>).kotlin as KClass<T>

    @JvmStatic
    @Throws(NotRepresentableException::class)
    fun intersection(p1: Coordinate, p2: Coordinate, q1: Coordinate, q2: Coordinate): Coordinate {
        val px = p1.y - p2.y
        val py = p2.x - p1.x
        val pw = p1.x * p2.y - p2.x * p1.y
        val qx = q1.y - q2.y
        val qy = q2.x - q1.x
        val qw = q1.x * q2.y - q2.x * q1.y
        val w = px * qy - qx * py
        val xInt = (py * qw - qy * pw) / w
        val yInt = (pw * qx - qw * px) / w
        if (java.lang.Double.isNaN(xInt) || java.lang.Double.isInfinite(xInt)
            || java.lang.Double.isNaN(yInt) || java.lang.Double.isInfinite(yInt)
        ) {
            throw NotRepresentableException()
        }
        return Coordinate(xInt, yInt)
    }

    @JvmStatic
    fun isTrue(assertion: Boolean, message: String?) {
        if (!assertion) {
            if (message == null) {
                throw AssertionFailedException()
            }
            throw AssertionFailedException(message)
        }
    }

    /**
     * Locates [p] against [ring]: 0 inside, 1 on the boundary, 2 outside.
     */
    @JvmStatic
    fun locatePointInRing(p: Coordinate, ring: Array<Coordinate>): Int {
        var index = 1
        var crossings = 0
        var onSegment = false
        while (index < ring.size) {
            val p1 = ring[index]
            val p2 = ring[index - 1]
            var x1 = p1.x
            val pointX = p.x
            // An edge with both ends left of p cannot cross a ray going right, so it is skipped.
            if (!(x1 < pointX) || !(p2.x < pointX)) {
                var x2 = p2.x
                // p equal to the edge's start vertex goes to the else branch, which marks it on
                // the boundary.
                if (pointX != x2 || p.y != p2.y) {
                    val y1 = p1.y
                    val pointY = p.y
                    // A horizontal edge on p's line is never counted as a crossing; it only
                    // decides boundary membership, after ordering its x ends.
                    if (y1 == pointY && p2.y == pointY) {
                        if (x1 > x2) {
                            val swap = x1
                            x1 = x2
                            x2 = swap
                        }
                        if (pointX >= x1 && pointX <= x2) {
                            onSegment = true
                        }
                    } else if (y1 > pointY && p2.y <= pointY || p2.y > pointY && y1 <= pointY) {
                        // Translates both ends so p is the origin. The side is then the sign of
                        // dx1*dy2 - dx2*dy1.
                        var dx1 = x1 - pointX
                        val dy1 = y1 - pointY
                        var dx2 = x2 - pointX
                        val dy2 = p2.y - pointY
                        // Robust sign of the determinant of the segment ends relative to p
                        var sign = -1
                        // The labeled runs act as jumps. Returning from signZero falls through to
                        // sign = 0, while returning from signKnown keeps whatever sign has been
                        // set.
                        run signKnown@{
                            run signZero@{
                                // When any of the four offsets is zero, the determinant reduces to
                                // a single product, and its sign is read directly at the else
                                // branch and the checks after the big block.
                                if (dx1 != 0.0 && dy2 != 0.0) {
                                    if (dy1 != 0.0 && dx2 != 0.0) {
                                        var normY2 = 0.0
                                        var normX2 = 0.0
                                        var normY1 = 0.0
                                        // Normalises the two rows so both y components are
                                        // positive and the smaller one is in normY1. sign is
                                        // flipped once for each swap or negation, so the
                                        // determinant's sign is preserved.
                                        run rowsOrdered@{
                                            var pendingY1 = 0.0
                                            run pendingY1Set@{
                                                if (0.0 < dy1) {
                                                    if (0.0 < dy2) {
                                                        if (dy1 <= dy2) {
                                                            normY2 = dy2
                                                            pendingY1 = dy1
                                                            sign = 1
                                                            normX2 = dx2
                                                            return@pendingY1Set
                                                        }
                                                        normY2 = dy1
                                                        normX2 = dx1
                                                        dx1 = dx2
                                                        normY1 = dy2
                                                        return@rowsOrdered
                                                    }
                                                    normY2 = -dy2
                                                    normX2 = -dx2
                                                    if (dy1 <= normY2) {
                                                        normY1 = dy1
                                                        return@rowsOrdered
                                                    }
                                                    dx2 = normX2
                                                    normY1 = dy1
                                                } else {
                                                    if (!(0.0 < dy2)) {
                                                        dx1 = -dx1
                                                        if (dy1 >= dy2) {
                                                            dx2 = -dx2
                                                            pendingY1 = -dy1
                                                            normY2 = -dy2
                                                            sign = 1
                                                            normX2 = dx2
                                                            return@pendingY1Set
                                                        }
                                                        normY2 = -dy1
                                                        normY1 = -dy2
                                                        normX2 = dx1
                                                        dx1 = -dx2
                                                        return@rowsOrdered
                                                    }
                                                    normY1 = -dy1
                                                    dx1 = -dx1
                                                    if (normY1 <= dy2) {
                                                        normX2 = dx2
                                                        normY2 = dy2
                                                        return@rowsOrdered
                                                    }
                                                    normY2 = dy2
                                                }
                                                normX2 = dx1
                                                dx1 = dx2
                                                sign = 1
                                                pendingY1 = normY2
                                                normY2 = normY1
                                            }
                                            normY1 = pendingY1
                                        }
                                        // Equal-sign x components cannot settle the sign, so both
                                        // are made positive with a matching sign flip; mixed signs
                                        // settle it at once.
                                        run flipSign@{
                                            if (0.0 < dx1) {
                                                if (!(0.0 < normX2) || !(dx1 <= normX2)) {
                                                    return@signKnown
                                                }
                                            } else {
                                                if (0.0 < normX2 || !(dx1 >= normX2)) {
                                                    return@flipSign
                                                }
                                                sign = -sign
                                                dx1 = -dx1
                                                normX2 = -normX2
                                            }
                                            // Euclid-like reduction: whole multiples of one row
                                            // are subtracted from the other until plain
                                            // comparisons of the remaining components settle the
                                            // sign. This avoids forming the products, whose
                                            // rounding could misjudge points very near the edge.
                                            do {
                                                val quotient = Math.floor(normX2 / dx1)
                                                normX2 -= quotient * dx1
                                                normY2 -= quotient * normY1
                                                if (normY2 < 0.0) {
                                                    break
                                                }
                                                if (normY2 > normY1) {
                                                    return@signKnown
                                                }
                                                val doubleY2 = normY2 + normY2
                                                if (dx1 > normX2 + normX2) {
                                                    if (normY1 < doubleY2) {
                                                        return@signKnown
                                                    }
                                                } else {
                                                    if (normY1 > doubleY2) {
                                                        break
                                                    }
                                                    normX2 = dx1 - normX2
                                                    normY2 = normY1 - normY2
                                                    sign = -sign
                                                }
                                                if (normY2 == 0.0) {
                                                    if (normX2 == 0.0) {
                                                        return@signZero
                                                    }
                                                    break
                                                }
                                                if (normX2 == 0.0) {
                                                    return@signKnown
                                                }
                                                val inverseQuotient = Math.floor(dx1 / normX2)
                                                dx1 -= inverseQuotient * normX2
                                                normY1 -= inverseQuotient * normY2
                                                if (normY1 < 0.0) {
                                                    return@signKnown
                                                }
                                                if (normY1 > normY2) {
                                                    break
                                                }
                                                val doubleY1 = normY1 + normY1
                                                if (normX2 > dx1 + dx1) {
                                                    if (normY2 < doubleY1) {
                                                        break
                                                    }
                                                } else {
                                                    if (normY2 > doubleY1) {
                                                        return@signKnown
                                                    }
                                                    dx1 = normX2 - dx1
                                                    normY1 = normY2 - normY1
                                                    sign = -sign
                                                }
                                                if (normY1 == 0.0) {
                                                    if (dx1 == 0.0) {
                                                        return@signZero
                                                    }
                                                    return@signKnown
                                                }
                                            } while (dx1 != 0.0)
                                        }
                                        sign = -sign
                                        return@signKnown
                                    }
                                    if (if (dy2 > 0.0) !(dx1 > 0.0) else dx1 > 0.0) {
                                        return@signKnown
                                    }
                                } else {
                                    if (dy1 == 0.0 || dx2 == 0.0) {
                                        return@signZero
                                    }
                                    if (if (dy1 > 0.0) dx2 > 0.0 else !(dx2 > 0.0)) {
                                        return@signKnown
                                    }
                                }
                                sign = 1
                                return@signKnown
                            }
                            sign = 0
                        }
                        // Zero means p lies on the edge's line within a straddling edge, so it is
                        // on the boundary.
                        var orientation = sign.toDouble()
                        if (orientation == 0.0) {
                            onSegment = true
                        } else {
                            // Flipping for downward edges makes a positive value mean the edge
                            // passes to the right of p, whichever way it runs.
                            if (dy2 < dy1) {
                                orientation = -orientation
                            }
                            if (orientation > 0.0) {
                                crossings++
                            }
                        }
                    }
                } else {
                    onSegment = true
                }
            }
            // Stops scanning at the first boundary hit, because that result no longer depends on
            // later edges.
            if (!onSegment) {
                index++
                continue
            }
            break
        }
        if (!onSegment) {
            // An odd count means inside (0), an even count means outside (2).
            return if (crossings % 2 == 1) 0 else 2
        }
        return 1
    }

    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun <T : Any> KSerializer<T>.asNullableSerializer(): KSerializer<T?> = NullableSerializer(this)

    @JvmStatic
    fun formatZeroPadded(num: Int, size: Int): String {
        if (num < 0) {
            return num.toString()
        }
        val s = String.format("%1\$" + size + "s", num)
        return s.replace(' ', '0')
    }

    @JvmStatic
    @OptIn(InternalSerializationApi::class)
    fun <T : Any> patch(serializer: AbstractPolymorphicSerializer<T>, decoder: Decoder, old: T): T {
        throw UpdateNotSupportedException(serializer.descriptor.serialName)
    }

    @JvmStatic
    fun quadrant(p0: Coordinate, p1: Coordinate): Int {
        val x1 = p1.x
        val x0 = p0.x
        if (x1 == x0 && p1.y == p0.y) {
            throw IllegalArgumentException("Cannot compute the quadrant for two identical points $p0")
        }
        if (x1 >= x0) {
            return if (p1.y >= p0.y) 0 else 3
        }
        return if (p1.y >= p0.y) 1 else 2
    }

    @JvmStatic
    fun SegmentedByteString.segment(pos: Int): Int {
        val directory = directory
        val value = pos + 1
        var left = 0
        var right = segments.size - 1
        while (left <= right) {
            val mid = (left + right) ushr 1
            val midValue = directory[mid]
            if (midValue < value) {
                left = mid + 1
            } else if (midValue > value) {
                right = mid - 1
            } else {
                return mid
            }
        }
        // Not found: index of the segment holding pos
        return (-left - 1).inv()
    }

    @JvmStatic
    fun calculateBitrate(data: Long?, time: Long?): Double {
        var bitrate = 0.0
        if (data != null && time != null && time > 0L && data > 0L) {
            bitrate = data.toDouble() / 1000.0 / (time.toDouble() / 1000.0) * 8.0
        }
        return bitrate
    }

    @JvmStatic
    fun shouldNeverReachHere(message: String?) {
        throw AssertionFailedException("Should never reach here" + (if (message != null) ": $message" else ""))
    }

    @JvmStatic
    fun Date.timeInSeconds(): Int {
        return (time / 1000).toInt()
    }

    @JvmStatic
    fun getVersionCode(context: Context): Int {
        return try {
            // get the necessary version info from the manifest
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            pi.versionCode
        } catch (e: Exception) {
            -1
        }
    }

    @JvmStatic
    fun dateFromSeconds(seconds: Int): Date {
        return Date(seconds * 1000L)
    }

    @JvmStatic
    fun getAlertTypeCode(alert: AbstractAlert?): Int {
        if (alert is MobileVolumeAlert) {
            return 0
        }
        if (alert is WifiVolumeAlert) {
            return 1
        }
        if (alert is VoiceAlert) {
            return 2
        }
        if (alert is ApplicationsVolumeAlert) {
            return 3
        }
        if (alert is NetstatAlert) {
            return 4
        }
        if (alert is RoamingVolumeAlert) {
            return 5
        }
        if (alert is BatteryAlert) {
            return 6
        }
        return -1
    }

    @JvmStatic
    fun toHexString(value: Byte): String {
        val chars = charArrayOf(
            HEX_DIGIT_CHARS[(value.toInt() shr 4) and 0xf],
            HEX_DIGIT_CHARS[value.toInt() and 0xf]
        )
        return String(chars)
    }

    @JvmStatic
    fun getPortOrDefault(url: URL): Int {
        val port = url.port
        if (url.protocol.equals("https", ignoreCase = true)) {
            return if (port == -1) 443 else port
        }
        return if (port == -1) 80 else port
    }

    @JvmStatic
    fun toLocationChar(location: Int): Char {
        return when (location) {
            -1 -> '-'
            0 -> 'i'
            1 -> 'b'
            2 -> 'e'
            else -> throw IllegalArgumentException("Unknown location value: $location")
        }
    }

    // One hour in ms
    private const val ONE_HOUR = 3600000

    /**
     * Utility to truncate the timestamp to the smallest possible timestamp for a 1h slice.
     */
    @JvmStatic
    fun truncateToHour(millis: Long): Long {
        return millis / ONE_HOUR * ONE_HOUR
    }

    /**
     * Connects a socket to the address and returns the time the connection took, in ms.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun connectSocket(address: InetAddress?, port: Int, timeoutSeconds: Int): Long {
        if (address == null) {
            throw IOException("IP Address can't be null")
        }
        val socket = Socket()
        try {
            val socketAddress = InetSocketAddress(address, port)
            val start = SystemClock.elapsedRealtime()
            socket.connect(socketAddress, timeoutSeconds * 1000)
            return SystemClock.elapsedRealtime() - start
        } catch (e: SecurityException) {
            throw IOException(e)
        } finally {
            try {
                socket.close()
            } catch (e: IOException) {
                LogUtil.error(HTTP_TAG, "Exception throw when close the socket buffer ($e)")
            }
        }
    }

    @JvmStatic
    fun getSurveySlmBroadcastName(): String {
        return KernelRepository.getInstance().getKernel(KernelMode.FULL).packageName + ".BROADCAST_SURVEY_SLM"
    }

    @JvmStatic
    @Throws(IOException::class)
    fun pingSocket(url: URL, timeoutSeconds: Int): Long {
        LogUtil.verbose(HTTP_TAG, "pingSocket : $url")
        val port = url.port
        val resolvedPort = if (port == -1) url.defaultPort else port
        try {
            return connectSocket(InetAddress.getByName(url.host), resolvedPort, timeoutSeconds)
        } catch (e: SecurityException) {
            throw IOException(e)
        }
    }

    @JvmStatic
    fun splitUrl(spec: String): Pair<String, Int?>? {
        return try {
            val url = URL(spec)
            val port = url.port
            Pair(url.protocol + "://" + url.host, if (port != -1) port else null)
        } catch (e: MalformedURLException) {
            null
        }
    }

    @JvmStatic
    fun buildGpsConfiguration(
        userSettings: UserSettings,
        serverConfiguration: ServerConfiguration,
        cellularGps: Gps?
    ): GpsConfiguration {
        if (!userSettings.isLocationEnabled()) {
            return GpsConfiguration(
                3,
                -1L,
                -1,
                -1,
                -1,
                false
            )
        }
        val globalGps = serverConfiguration.getConfiguration().getGps()
        val gpsConf: Gps = cellularGps ?: globalGps
        if (!gpsConf.isEnable()) {
            return GpsConfiguration(
                2,
                -1L,
                -1,
                -1,
                -1,
                false
            )
        }
        return GpsConfiguration(
            1,
            gpsConf.getSearchtime().toLong(),
            gpsConf.getAccuracy(),
            gpsConf.getMode(),
            gpsConf.getLocationtype(),
            globalGps.getLocationActivityType() != null && globalGps.getLocationActivityType()!!.isEnable()
        )
    }

    @JvmStatic
    fun requestLocationUpdates(
        locationClient: LocationClient,
        config: GpsConfiguration,
        looper: Looper,
        listener: LocationRequest.LocationRequestListener?
    ): LocationRequest {
        val enabled: Boolean = config.isEnabled
        return locationClient.createRequest(
            config.searchTime * 1000L,
            if (enabled) config.accuracy else null,
            config.activityEnabled,
            looper,
            listener
        )
    }
    @JvmStatic
    @Throws(IOException::class)
    fun createRandomUploadFile(context: Context, sizeKb: Int): File {
        val FILE_NAME = "equal-$sizeKb.upload"

        // 1ko = 1 000 bytes
        val sizeBytes = sizeKb * 1000
        var outputStream: FileOutputStream? = null
        val file: File
        try {
            val sdcardPath = context.getFilesDir()
            if (!sdcardPath.canWrite()) {
                throw IOException("No SDCARD availabe")
            }
            val dir = File(sdcardPath, "equalone")

            if (!dir.exists()) {
                dir.mkdir()
            } else if (!dir.isDirectory) {
                dir.delete()
                dir.mkdir()
            }
            file = File(dir, FILE_NAME)
            LogUtil.info(TAG, "SDCARD path: $file")
            if (file.exists()) LogUtil.info(TAG, "file already exist").also { file.delete() }
            LogUtil.info(TAG, "Create a new file")

            outputStream = FileOutputStream(file, false)
            val writeBufferSize = 64 * 1024
            val wrote = ByteArray(writeBufferSize)
            val r = Random()
            var written = 0

            while (written + writeBufferSize < sizeBytes) {
                r.nextBytes(wrote)
                outputStream.write(wrote)
                written += writeBufferSize
            }
            // Write missing bytes
            val missingBytes = sizeBytes - written
            LogUtil.verbose(
                TAG, "Want to write " + sizeBytes + ". Written " + written + ". Missing " + missingBytes
            )
            outputStream.write(wrote, 0, missingBytes)
            outputStream.flush()
            LogUtil.verbose(TAG, file.length().toString() + "")
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                // Ignore
            }
        }
        return file
    }

    @JvmStatic
    fun formatDate(millis: Long, locale: Locale): String {
        val date = Date(millis)
        return SimpleDateFormat("dd-MM-yyyy HH:mm:ss", locale).format(date)
    }

    @JvmStatic
    fun buildUserAgent(license: License): String {
        val builder = StringBuilder()
        builder.append("com.v3d.equalone")
        builder.append('/')
        builder.append(license.getDqaVersion())
        builder.append("(Linux; U; Android ")
        builder.append(Build.VERSION.RELEASE)
        builder.append("; ")
        builder.append(Locale.getDefault().toString())
        val model: String? = Build.MODEL
        if (model != null && model.length > 0) {
            builder.append("; ")
            builder.append(model)
        }
        val id: String? = Build.ID
        if (id != null && id.length > 0) {
            builder.append(" Build/")
            builder.append(id)
        }
        builder.append(")-[").append(license.getDqaId()).append("]").append("-")
            .append(license.getFolder())
        return builder.toString()
    }

    @JvmStatic
    fun fileNameWithoutExtension(file: File): String {
        if (file.name.contains(".")) {
            return file.name.substring(0, file.name.lastIndexOf("."))
        }
        return file.name
    }

    @JvmStatic
    fun formatDouble(value: Double?): String? {
        if (value != null) {
            val format = NumberFormat.getInstance(Locale("en_US")) as DecimalFormat
            format.maximumFractionDigits = 3
            format.isDecimalSeparatorAlwaysShown = false
            format.isGroupingUsed = false
            return format.format(value)
        }
        return null
    }

    @JvmStatic
    fun formatFloat(value: Float?): String? {
        if (value != null) {
            val format = NumberFormat.getInstance(Locale("en_US")) as DecimalFormat
            format.maximumFractionDigits = 3
            format.isDecimalSeparatorAlwaysShown = false
            format.isGroupingUsed = false
            return format.format(value)
        }
        return null
    }

    @JvmStatic
    fun appendAndCondition(conditions: String, condition: String): String {
        return (if (conditions.length > 0) "$conditions AND " else conditions) + condition
    }

    @JvmStatic
    fun joinWithComma(values: List<String>): String {
        val builder = StringBuilder()
        for (value in values) {
            if (builder.length > 0) {
                builder.append(", ")
            }
            builder.append(value)
        }
        return builder.toString()
    }

    @JvmStatic
    fun splitTimeRanges(start: Long, end: Long, step: Long): List<TimeRange> {
        val list = ArrayList<TimeRange>()
        var current = start
        while (current < end) {
            list.add(TimeRange(Math.max(current, current / step * step), Math.min(nextMultiple(current, step), end)))
            current = nextMultiple(current, step)
        }
        return list
    }

    @JvmStatic
    @Throws(IOException::class)
    fun appendToFile(file: File, bytes: ByteArray) {
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(file, true)
            stream.write(bytes)
            stream.flush()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                // Ignore
            }
        }
    }

    @JvmStatic
    @Throws(IOException::class)
    fun zipFiles(files: ArrayList<File>, destination: File) {
        if (files.isEmpty()) {
            LogUtil.info(TAG, "Can't be zip files, Files list to zip is null or empty")
            return
        }
        LogUtil.verbose(TAG, files.size.toString() + " files to zip in " + destination + " folder")
        var stream: FileOutputStream? = null
        try {
            stream = FileOutputStream(destination)
            val zipStream = ZipOutputStream(stream)
            zipStream.setLevel(8)
            var i = 0
            while (i < files.size) {
                val file = files[i]
                LogUtil.info(TAG, "Add $file to the zip")
                val input = FileInputStream(file)
                val buffer = ByteArray(2048)
                zipStream.putNextEntry(ZipEntry(file.name))
                while (true) {
                    val read = input.read(buffer, 0, 2048)
                    if (read > 0) {
                        zipStream.write(buffer, 0, read)
                        continue
                    }
                    zipStream.closeEntry()
                    input.close()
                    i++
                    break
                }
            }
            zipStream.close()
        } finally {
            try {
                stream?.close()
            } catch (e: IOException) {
                LogUtil.error(TAG, "Can't close dest stream ($e)")
            }
        }
    }

    @JvmStatic
    fun putIfNotNull(stringer: JSONStringer, key: String?, value: Any?) {
        if (value != null) {
            stringer.key(key).value(value)
        }
    }

    @JvmStatic
    fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
        for (i in 0 until byteCount) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun startOfDayMillis(time: Long): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = time
        c[Calendar.HOUR_OF_DAY] = 0
        c[Calendar.MINUTE] = 0
        c[Calendar.SECOND] = 0
        c[Calendar.MILLISECOND] = 0
        return c.timeInMillis
    }

    @JvmStatic
    fun reverseBytes(value: Int): Int {
        return ((value and 0xff) shl 24) or
            ((value and -0x1000000) ushr 24) or
            ((value and 0xff0000) ushr 8) or
            ((value and 0xff00) shl 8)
    }

    @JvmStatic
    fun reverseBytes(value: Long): Long {
        return ((value and 0xffL) shl 56) or
            ((value and -0x100000000000000L) ushr 56) or
            ((value and 0xff000000000000L) ushr 40) or
            ((value and 0xff0000000000L) ushr 24) or
            ((value and 0xff00000000L) ushr 8) or
            ((value and 0xff000000L) shl 8) or
            ((value and 0xff0000L) shl 24) or
            ((value and 0xff00L) shl 40)
    }

    @JvmStatic
    fun normalizeType(type: Int): Int {
        return when (type) {
            1 -> 1
            2 -> 2
            3, 4 -> 1
            5 -> 5
            6 -> 6
            else -> -1
        }
    }

    /**
     * Time from [start] to [end], in the unit of the two timestamps.
     */
    @JvmStatic
    fun durationBetween(start: Long, end: Long): Double = (end - start).toDouble()

    @JvmStatic
    fun isSuccess(code: Int): Boolean = code in 200..299
}
