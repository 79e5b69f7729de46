/*
 * Empty base that adds nothing to UsageSource; the database parser in this package extends it.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.source.parser.database;

import com.v3d.equalcore.internal.provider.impl.applications.volume.snapshot.source.UsageSource;

abstract class AbstractSummaryParser implements UsageSource {
}
