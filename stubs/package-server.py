#!/usr/bin/env python3
"""Stand-in for the maker's package server, which can't be had here (DradanoService is its client).

Each Debian PHP found in /usr/bin (php<X.Y> from php-cli, php-cgi<X.Y> from php-cgi) is one package.
Its archive is a zip built on request from that PHP: "php", "php-cgi" and the extension .so files
of its extension directory (PHP_EXTENSION_DIR, as `php -i` shows it).

    python3 stubs/package-server.py PORT   listens on 127.0.0.1:PORT (0: a free port) and prints
                                           "package server on http://127.0.0.1:PORT" once it does
    GET /packages                   -> [{"name": "PHP", "version": "8.2.36"}, ...]
    GET /packages/<name>/<version>  -> the package's zip archive; 404 for an unknown package
"""
import glob
import io
import json
import os
import re
import subprocess
import sys
import zipfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


def packages():
    """(name, version) -> {file name in the archive: file on this machine}."""
    found = {}
    for cli in sorted(glob.glob('/usr/bin/php[0-9]*')):
        match = re.fullmatch(r'/usr/bin/php(\d+\.\d+)', cli)
        if not match:
            continue
        version, extensions = subprocess.run(
            [cli, '-n', '-r', 'echo PHP_VERSION, "\\n", PHP_EXTENSION_DIR;'],
            capture_output=True, text=True, check=True).stdout.split('\n')
        files = {'php': cli}
        cgi = '/usr/bin/php-cgi' + match.group(1)
        if os.path.isfile(cgi):
            files['php-cgi'] = cgi
        for module in sorted(glob.glob(os.path.join(extensions, '*.so'))):
            files[os.path.basename(module)] = module
        found[('PHP', version)] = files
    return found


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        found = packages()
        path = self.path.strip('/').split('/')
        if path == ['packages']:
            body = json.dumps([{'name': name, 'version': version} for name, version in found]).encode()
            kind = 'application/json'
        elif len(path) == 3 and path[0] == 'packages' and tuple(path[1:]) in found:
            buffer = io.BytesIO()
            with zipfile.ZipFile(buffer, 'w', zipfile.ZIP_DEFLATED) as archive:
                for name, file in found[tuple(path[1:])].items():
                    archive.write(file, name)
            body = buffer.getvalue()
            kind = 'application/zip'
        else:
            self.send_error(404, 'No such package')
            return
        self.send_response(200)
        self.send_header('Content-Type', kind)
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)


server = ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1])), Handler)
print('package server on http://127.0.0.1:%d' % server.server_port, flush=True)
server.serve_forever()
